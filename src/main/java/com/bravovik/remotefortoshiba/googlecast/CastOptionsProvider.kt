package com.bravovik.remotefortoshiba.googlecast

import android.content.Context
import castconfig.CastSettings
import castconfig.SessionSource
import castlaunch.LaunchSettings
import castmedia.MediaSettings
import castmedia.NotificationSettings
import castres.ResourceLookup
import com.google.android.gms.internal.cast.zzfh

/**
 * Provides Google Cast options for the application.
 */
class CastOptionsProvider {

    /**
     * A new CastSettings is built on every call. Nothing is cached between calls.
     */
    fun getCastOptions(context: Context): CastSettings {
        val supportedNamespaces = ArrayList<String>()
        val launchSettings = LaunchSettings()
        val extraNamespaces = ArrayList<String>()
        // Default notification actions and compact action indices come from NotificationSettings
        // rather than being set here.
        val defaultActions: zzfh = NotificationSettings.defaultActions
        val defaultCompactActions: IntArray = NotificationSettings.defaultCompactActions

        // Resource ids are looked up by name
        val smallIconDrawableResId = ResourceLookup.idFor("smallIconDrawableResId")
        val stopLiveStreamDrawableResId = ResourceLookup.idFor("stopLiveStreamDrawableResId")
        val pauseDrawableResId = ResourceLookup.idFor("pauseDrawableResId")
        val playDrawableResId = ResourceLookup.idFor("playDrawableResId")
        val skipNextDrawableResId = ResourceLookup.idFor("skipNextDrawableResId")
        val skipPrevDrawableResId = ResourceLookup.idFor("skipPrevDrawableResId")
        val forwardDrawableResId = ResourceLookup.idFor("forwardDrawableResId")
        val forward10DrawableResId = ResourceLookup.idFor("forward10DrawableResId")
        val forward30DrawableResId = ResourceLookup.idFor("forward30DrawableResId")
        val rewindDrawableResId = ResourceLookup.idFor("rewindDrawableResId")
        val rewind10DrawableResId = ResourceLookup.idFor("rewind10DrawableResId")
        val rewind30DrawableResId = ResourceLookup.idFor("rewind30DrawableResId")
        val disconnectDrawableResId = ResourceLookup.idFor("disconnectDrawableResId")

        // Arguments are positional: the drawable ids, then the dimension id, then the string ids.
        // Reordering them silently swaps icons or labels.
        val notificationOptions = NotificationSettings(
            defaultActions, defaultCompactActions, 10000L, null,
            smallIconDrawableResId,
            stopLiveStreamDrawableResId,
            pauseDrawableResId,
            playDrawableResId,
            skipNextDrawableResId,
            skipPrevDrawableResId,
            forwardDrawableResId,
            forward10DrawableResId,
            forward30DrawableResId,
            rewindDrawableResId,
            rewind10DrawableResId,
            rewind30DrawableResId,
            disconnectDrawableResId,
            ResourceLookup.idFor("notificationImageSizeDimenResId"),
            ResourceLookup.idFor("castingToDeviceStringResId"),
            ResourceLookup.idFor("stopLiveStreamStringResId"),
            ResourceLookup.idFor("pauseStringResId"),
            ResourceLookup.idFor("playStringResId"),
            ResourceLookup.idFor("skipNextStringResId"),
            ResourceLookup.idFor("skipPrevStringResId"),
            ResourceLookup.idFor("forwardStringResId"),
            ResourceLookup.idFor("forward10StringResId"),
            ResourceLookup.idFor("forward30StringResId"),
            ResourceLookup.idFor("rewindStringResId"),
            ResourceLookup.idFor("rewind10StringResId"),
            ResourceLookup.idFor("rewind30StringResId"),
            ResourceLookup.idFor("disconnectStringResId"),
            null, false, false
        )

        // The receiver is named by a fully qualified class-name string, so a rename is not caught
        // at compile time.
        val mediaOptions = MediaSettings(
            "com.google.android.gms.cast.framework.media.MediaIntentReceiver",
            null, null, notificationOptions, false, true
        )

        // Positional arguments. The namespace lists passed here are still empty.
        return CastSettings(
            "CC1AD845", supportedNamespaces, false, launchSettings, true, mediaOptions, true,
            0.05000000074505806, false, false, false, extraNamespaces, true, 0, false
        )
    }

    /**
     * Null means no additional session providers are registered.
     */
    fun getAdditionalSessionProviders(context: Context): List<SessionSource>? {
        return null
    }
}

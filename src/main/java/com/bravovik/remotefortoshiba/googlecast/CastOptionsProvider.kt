package com.bravovik.remotefortoshiba.googlecast

import android.content.Context
import com.google.android.gms.cast.LaunchOptions
import com.google.android.gms.cast.framework.CastOptions
import com.google.android.gms.cast.framework.OptionsProvider
import com.google.android.gms.cast.framework.SessionProvider
import com.google.android.gms.cast.framework.media.CastMediaOptions
import com.google.android.gms.cast.framework.media.NotificationOptions

/**
 * Provides Google Cast options for the application.
 */
class CastOptionsProvider : OptionsProvider {

    /**
     * A new CastOptions is built on every call. Nothing is cached between calls.
     */
    override fun getCastOptions(context: Context): CastOptions {
        val supportedNamespaces = ArrayList<String>()
        val launchSettings = LaunchOptions()

        // Default notification actions, compact action indices and resource ids come from the
        // builder's defaults rather than being set here.
        val notificationOptions = NotificationOptions.Builder()
            .setSkipStepMs(10000L)
            .build()

        // The receiver is named by a fully qualified class-name string, so a rename is not caught
        // at compile time.
        val mediaOptions = CastMediaOptions.Builder()
            .setMediaIntentReceiverClassName("com.google.android.gms.cast.framework.media.MediaIntentReceiver")
            .setNotificationOptions(notificationOptions)
            .setMediaSessionEnabled(true)
            .build()

        // The namespace list passed here is still empty.
        return CastOptions.Builder()
            .setReceiverApplicationId("CC1AD845")
            .setSupportedNamespaces(supportedNamespaces)
            .setStopReceiverApplicationWhenEndingSession(false)
            .setLaunchOptions(launchSettings)
            .setResumeSavedSession(true)
            .setCastMediaOptions(mediaOptions)
            .setEnableReconnectionService(true)
            .setVolumeDeltaBeforeIceCreamSandwich(0.05000000074505806)
            .build()
    }

    /**
     * Null means no additional session providers are registered.
     */
    override fun getAdditionalSessionProviders(context: Context): List<SessionProvider>? {
        return null
    }
}

/*
 * Built-in IR container screen: it names its container type and the remote-config keys that bound
 * the first interstitial in seconds. On each resume it records the stored session state in
 * Crashlytics and locks the screen to portrait. That step needs preference curr_session_state_name
 * to hold a ConnectionState name; a missing value fails the !! and an unknown one fails valueOf.
 */
package com.bravovik.remotefortoshiba.onlinecontainer.types.ir.builtin

import app.util.AppHelper
import session.ConnectionState
import K8.ContainerType
import android.content.pm.ActivityInfo
import com.google.firebase.FirebaseApp as FirebaseHolder
import app.config.InterAdPropsKey
import com.google.firebase.crashlytics.FirebaseCrashlytics as CrashReporter
import app.base.RemoteBaseActivity

class OnlineContainerIRActivity : RemoteBaseActivity() {
    override val containerType: ContainerType = ContainerType.ONLINE_CONTAINER_IR

    override fun getInterstitialConfig(): InterAdPropsKey {
        return InterAdPropsKey(
            "inter_online_container_first_ad_force_min_secs",
            "inter_online_container_first_ad_force_max_secs"
        )
    }

    override fun onResume() {
        super.onResume()

        // With a blocking screen up, neither the log nor the portrait lock happens.
        if (getBlockingScreen() != null)
            return


        // log the stored session state to the crash reporter
        val sessionState = ConnectionState.valueOf(
            AppHelper.getPreferences().getString(
                "curr_session_state_name",
                null
            )!!
        )

        val log = "In internal ir. Session: $sessionState"
        val crashReporter = FirebaseHolder.getInstance().get(CrashReporter::class.java) as CrashReporter?
            ?: throw NullPointerException("FirebaseCrashlytics component is not present.")
        crashReporter.log("ocira: $log")
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
    }
}

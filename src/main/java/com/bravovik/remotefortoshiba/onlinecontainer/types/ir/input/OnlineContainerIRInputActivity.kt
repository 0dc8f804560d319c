/*
 * Input-state IR container screen that paces ads by counting the commands routed through
 * maybeShowInterstitial. Every fourth command shows the search animation until its preference is
 * set, then an interstitial until input_inter_ad_seen is stored, and after that a repeat prompt.
 * Once that first ad is marked seen, other commands whose count is a multiple of the configured
 * ads_max_power_without_input also trigger an interstitial. Both ad callbacks set the counter to 3
 * and store the seen flag, while onResume and onPause register and unregister the headset-plug
 * receiver as a pair and switch the orientation listener on and off.
 */
package com.bravovik.remotefortoshiba.onlinecontainer.types.ir.input

import app.util.AdLoader
import app.util.AppHelper
import K8.ContainerType
import kotlinx.coroutines.Dispatchers
import android.content.IntentFilter
import android.media.AudioManager
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import app.config.InterAdPropsKey
import s7.AdsHelper
import app.ui2.BaseScreen
import app.keys.RemoteCommand
import commands.CommandArgs
import w8.InputAdCallback
import w8.InputAdHelper
import w8.OrientationListener
import w8.OrientationState
import w8.RepeatPromptTask
import w8.SearchAnimationTask
import app.base.RemoteBaseActivity

class OnlineContainerIRInputActivity : RemoteBaseActivity(), InputAdCallback {

    override val containerType: ContainerType = ContainerType.ONLINE_CONTAINER_INPUT

    override fun getInterstitialConfig(): InterAdPropsKey {
        return InterAdPropsKey(
            "inter_online_container_first_ad_force_min_secs_input_state",
            "inter_online_container_first_ad_force_max_secs_input_state"
        )
    }

    /**
     * Holds the command counter, the ads bypass switch, the configured interval and whether the
     * headset receiver is registered, all read and written by this activity.
     */
    private val inputAdHelper = InputAdHelper(this)
    private val orientationState = OrientationState()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // listen for orientation changes
        val orientationListener = OrientationListener(this, orientationState)
        // Only the listener is stored here; it is enabled in onResume and disabled in onPause, not
        // at creation.
        orientationState.listener = orientationListener

        // set volume controls to affect media volume
        volumeControlStream = AudioManager.STREAM_MUSIC
    }

    override fun onPause() {
        super.onPause()
        // The flag keeps register and unregister paired, since unregistering a receiver that is
        // not registered throws.
        if (inputAdHelper.receiverRegistered) {
            inputAdHelper.receiverRegistered = false
            val headsetReceiver = AdLoader.getHeadsetReceiver()
            unregisterReceiver(headsetReceiver)
            headsetReceiver.listener = null
        }
        // The listener is cleared even when no receiver was registered.
        AdLoader.getHeadsetReceiver().listener = null
        orientationState.listener?.disable()
    }

    override fun onResume() {
        super.onResume()

        if (getBlockingScreen() != null)
            return

        // Re-read on every resume without a blocking screen, with the Long from remote config
        // narrowed to Int; it divides the counter in maybeShowInterstitial.
        inputAdHelper.maxPowerWithoutInput =
            AdLoader.getRemoteConfig().getLong("ads_max_power_without_input").toInt()
        if (!inputAdHelper.receiverRegistered) {
            inputAdHelper.receiverRegistered = true
            val headsetReceiver = AdLoader.getHeadsetReceiver()
            registerReceiver(headsetReceiver, IntentFilter("android.intent.action.HEADSET_PLUG"))
            AdLoader.getHeadsetReceiver().listener = inputAdHelper.headsetListener
        }

        orientationState.listener?.enable()
    }

    override fun maybeShowInterstitial(
        event: RemoteCommand?,
        props: CommandArgs?,
        async: ((Exception?) -> Unit)?
    ) {
        // With the bypass on, the base class decides and the counter is not advanced.
        if (inputAdHelper.bypassAds) {
            super.maybeShowInterstitial(event, props, async)
            return
        }

        // After an ad callback sets the counter to 3, the next command makes it 4, a multiple of
        // 4, so the fourth-command branch runs at once.
        inputAdHelper.counter++

        val firstTimeAdSeen: Boolean =
            AppHelper.getPreferences().sharedPreferences.getBoolean("input_inter_ad_seen", false)
        val counter = inputAdHelper.counter
        val callback = inputAdHelper.callback
        // every fourth command: the search animation until seen, then the interstitial flow
        if (counter % 4 == 0) {
            // Until ir_input_search_animation_seen is true, every fourth command runs the search
            // animation task and no ad is shown from this branch.
            if (!AppHelper.getPreferences().sharedPreferences.getBoolean("ir_input_search_animation_seen", false)) {
                if (callback != null) {
                    val activity = callback as OnlineContainerIRInputActivity
                    com.bumptech.glide.c.Q(activity.lifecycleScope, Dispatchers.IO, SearchAnimationTask(activity, null), 2)
                }
            } else if (!firstTimeAdSeen) {
                if (callback != null) {
                    val activity = callback as OnlineContainerIRInputActivity
                    val adsHelper = activity.adsHelper
                    if (adsHelper == null) {
                        // Without an AdsHelper the request counts as served: onInterAdRequested
                        // stores the seen flag and sets the counter to 3, so the flow moves on.
                        activity.onInterAdRequested()
                    } else {
                        adsHelper.showInterstitialAd(adsHelper.adTimestamp - AdsHelper.TIMESTAMP_OFFSET)
                    }
                }
            } else if (callback != null) {
                val activity = callback as OnlineContainerIRInputActivity
                com.bumptech.glide.c.Q(activity.lifecycleScope, Dispatchers.IO, RepeatPromptTask(activity, null), 2)
            }
        } else if (firstTimeAdSeen && counter % inputAdHelper.maxPowerWithoutInput == 0 && callback != null) {
            val activity = callback as OnlineContainerIRInputActivity
            val adsHelper = activity.adsHelper
            if (adsHelper == null) {
                activity.onInterAdRequested()
            } else {
                adsHelper.showInterstitialAd(adsHelper.adTimestamp - AdsHelper.TIMESTAMP_OFFSET)
            }
        }
        // Called with null on every non-bypass path, whether or not anything was shown and without
        // waiting for launched tasks.
        async?.invoke(null)
    }


    override fun onInterAdRequested() {
        // Counter 3 makes the next command the fourth, and the stored flag sends later fourth
        // commands to the repeat prompt.
        inputAdHelper.counter = 3
        AppHelper.getPreferences().putBoolean("input_inter_ad_seen", true)
    }

    override fun onInterAdDismissed() {
        inputAdHelper.counter = 3
        AppHelper.getPreferences().putBoolean("input_inter_ad_seen", true)
    }

    /**
     * Interstitials wait while any dialog found by findShownDialog is on screen.
     */
    override fun isReadyForInterstitial(): Boolean {
        return BaseScreen.findShownDialog(this) == null
    }
}

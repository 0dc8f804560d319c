/*
 * Handles remote commands that open app screens instead of sending a key to the TV. handleCommand
 * marks the key sender active, then checks an ExternalTvCommand's key against a fixed set.
 * Depending on the key, it opens a feature screen, starts voice input or opens the apps list on
 * the host activity. The returned flag tells the caller whether normal key sending is still
 * needed, and every recognised key clears it. The host activity must implement
 * KeySenderSmartCallback and be a BaseScreen, or the casts throw ClassCastException.
 */
package app.galrinor

import categories.CategoryType
import com.bravovik.remotefortoshiba.App
import app.device.connect.ConnectionViewModel
import features.FeatureType
import app.keys.ExternalTvCommand
import app.keys.KeySenderSmartCallback
import app.keys.RemoteCommand
import app.keys.RemoteKeyDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.ui2.BaseScreen
import app.adapter.AdapterHolder

object SmartCommandDispatcher {

    // Returns false once a known smart command was taken care of here (or no config is loaded), true otherwise.
    suspend fun handleCommand(keySender: RemoteKeyDispatcher, command: RemoteCommand): Boolean {
        // This is set before the config check, so the sender stays active even when the method
        // returns early.
        keySender.active = true
        // Without a loaded config nothing is shown, and the caller gets false just as it would for
        // a handled command.
        val appConfig = App.appConfig ?: return false
        // Starts as true, so any non-external command or unrecognised key goes back to the caller
        // for normal sending.
        var handled = true

        if (command is ExternalTvCommand) {
            val key = command.key
            when (key) {
                "input_src" -> {
                    // The screen opens only when the config lists this feature among its feature
                    // buttons, but the key counts as handled either way.
                    if (appConfig.getFeatureButtons().contains(FeatureType.INPUT)) {
                        ((keySender.hostActivity as KeySenderSmartCallback) as BaseScreen).showFeature(FeatureType.INPUT)
                    }
                    handled = false
                }
                "general_voice_command" -> {
                    ((keySender.hostActivity as KeySenderSmartCallback) as BaseScreen).startVoiceCommand(null)
                    handled = false
                }
                "general_timer" -> {
                    if (appConfig.getFeatureButtons().contains(FeatureType.TIMER)) {
                        ((keySender.hostActivity as KeySenderSmartCallback) as BaseScreen).showFeature(FeatureType.TIMER)
                    }
                    handled = false
                }
                "voice_command" -> {
                    ((keySender.hostActivity as KeySenderSmartCallback) as BaseScreen).startVoiceCommand(null)
                    handled = false
                }
                "app_google_assistant" -> {
                    ((keySender.hostActivity as KeySenderSmartCallback) as BaseScreen).startVoiceCommand(null)
                    handled = false
                }
                "general_keyboard" -> {
                    if (appConfig.getFeatureButtons().contains(FeatureType.KEYBOARD)) {
                        ((keySender.hostActivity as KeySenderSmartCallback) as BaseScreen).showFeature(FeatureType.KEYBOARD)
                    }
                    handled = false
                }

                "app_apps" -> {
                    if (appConfig.getCategoryButtons().contains(CategoryType.APPS)) {
                        // The apps list needs the config to also be an AdapterHolder whose adapter
                        // has both a connector and a scope. The hard cast below throws if the
                        // adapter is not a ConnectionViewModel.
                        val adapterHolder = App.appConfig as? AdapterHolder
                        if (adapterHolder != null) {
                            val adapter = adapterHolder.adapter as ConnectionViewModel

                            val castDataSource = adapter.connector
                            if (castDataSource != null) {
                                val assistCoroutine = adapter.scope
                                if (assistCoroutine != null) {
                                    // openApps runs on the main thread in the adapter's scope, so
                                    // it may run after this method has already returned false.
                                    assistCoroutine.launch(Dispatchers.Main) {
                                        (keySender.hostActivity as BaseScreen).openApps()
                                    }
                                }
                            }
                        }
                    }
                    handled = false
                }
            }
        }

        return handled

    }
}

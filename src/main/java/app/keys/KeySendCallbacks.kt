/*
 * Turns the two command dispatchers into one two-argument callback, where variant picks both the
 * dispatcher and the role: 0 filters keys for the basic dispatcher, 1 handles its send errors, 2
 * filters keys for the smart dispatcher, and any other value handles smart send errors. A key goes
 * through filterKey before sending, and the outcome of the send comes back through onKeySendError.
 */
package app.keys

import app.basiccommands.BasicCommandDispatcher
import app.galrinor.SmartCommandDispatcher
import com.google.firebase.FirebaseApp
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.bravovik.remotefortoshiba.onlinecontainer.types.smart.SmartOnlineContainerActivity

class KeySendCallbacks(private val receiver: Any, private val variant: Int) {

    fun filterKey(k: RemoteKeyDispatcher, m: RemoteCommand): RemoteCommand {
        when (variant) {
            0 -> {
                // The cast throws ClassCastException if the receiver is not a
                // BasicCommandDispatcher, even though this path returns the command unchanged.
                val self = receiver as BasicCommandDispatcher
                return m
            }
            else -> {
                val self = receiver as SmartCommandDispatcher
                var finalKey = m
                // Only external TV commands are rewritten, and only when the needed controller
                // exists. For example, 'app_x' becomes AppCommand('app_x') and 'tv_src' becomes
                // ConnectionHolder('input_src'); otherwise the original command is sent.
                if (finalKey is ExternalTvCommand) {
                    val key = finalKey.name
                    if (key.startsWith("app_")) {
                        if (k.inputController == null) {
                            println("NOTICE: an app button has been clicked but the adapter doesn't implement AppsAdapter. Sending the button normally!")
                        } else {
                            finalKey = AppCommand(key)
                        }
                    } else if (key.startsWith("input_")) {
                        if (k.secondaryController == null) {
                            println("NOTICE: an input button has been clicked but the adapter doesn't implement InputAdapter. Sending the button normally!")
                        } else {
                            finalKey = ConnectionHolder(key)
                        }
                    } else if (key == "tv_src") {
                        if (k.secondaryController == null) {
                            println("NOTICE: an input button has been clicked but the adapter doesn't implement InputAdapter. Sending the button normally!")
                        } else {
                            finalKey = ConnectionHolder("input_src")
                        }
                    }
                }
                return finalKey
            }
        }
    }

    fun onKeySendError(k: RemoteKeyDispatcher, e: Exception?) {
        when (variant) {
            1 -> {
                val self = receiver as BasicCommandDispatcher
                // The basic variant reactivates the dispatcher whether or not an error was passed.
                k.active = true
            }
            else -> {
                val handler = receiver as SmartCommandDispatcher
                if (e != null) {
                    val msg = "err: ${e.localizedMessage}"
                    // Throws NullPointerException if the default FirebaseApp has no Crashlytics
                    // component registered.
                    val crashReporter = FirebaseApp.getInstance().get(FirebaseCrashlytics::class.java)
                        ?: throw NullPointerException("FirebaseCrashlytics component is not present.")
                    crashReporter.log("SKSH: " + msg)
                    ((k.hostActivity as KeySenderSmartCallback) as SmartOnlineContainerActivity).viewModel.handleError(e)
                } else {
                    k.active = true
                }
            }
        }
    }

    operator fun invoke(k: Any?, arg: Any?): Any {
        when (variant) {
            0 -> return filterKey(k as RemoteKeyDispatcher, arg as RemoteCommand)
            1 -> {
                onKeySendError(k as RemoteKeyDispatcher, arg as Exception?)
                return Unit
            }
            2 -> return filterKey(k as RemoteKeyDispatcher, arg as RemoteCommand)
            else -> {
                onKeySendError(k as RemoteKeyDispatcher, arg as Exception?)
                return Unit
            }
        }
    }
}

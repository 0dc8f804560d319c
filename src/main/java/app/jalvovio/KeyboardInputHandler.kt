/*
 * Forwards each key typed in a TelsaLiaView to the activity as a KeyTypedCommand of keyboard type.
 */
package app.jalvovio

import commands.CommandArgs
import app.keys.KeyTypedCommand
import app.ui2.BaseScreen
import com.bravovik.remotefortoshiba.onlinecontainer.types.smart.SmartOnlineContainerActivity
import telsalia.TelsaLiaView

internal class KeyboardInputHandler(val activity: BaseScreen) : (TelsaLiaView, String, String) -> Unit {
    /**
     * Only newKey is sent; activity must be a SmartOnlineContainerActivity or the cast throws.
     */
    override operator fun invoke (view: TelsaLiaView, newKey: String, fullString: String) {
        (activity as SmartOnlineContainerActivity).sendCommand(
            KeyTypedCommand(newKey),
            CommandArgs.KEYBOARD_TYPE,
            null
        )
    }
}

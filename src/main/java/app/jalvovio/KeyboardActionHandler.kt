/*
 * Turns keyboard callbacks from a TelsaLiaView into keyboard commands sent through the activity,
 * with the command type chosen by mode.
 */
package app.jalvovio

import commands.CommandArgs
import app.keys.KeyboardActionCommand
import app.keys.TextDeletedCommand
import com.bravovik.remotefortoshiba.onlinecontainer.types.smart.SmartOnlineContainerActivity
import telsalia.TelsaLiaView

internal class KeyboardActionHandler (val activity: SmartOnlineContainerActivity, val mode: Int) : (TelsaLiaView, Any?) -> Unit {

    override operator fun invoke (view: TelsaLiaView, value: Any?) {
        // Mode 0 needs a Number and sends it as the action code; any other mode needs a String and
        // sends it as deleted text; a value of another type throws.
        when(mode){
            0 -> activity.sendCommand(
                KeyboardActionCommand().apply { action = (value as Number).toInt() }, CommandArgs.KEYBOARD_TYPE, null)
            else -> activity.sendCommand(
                TextDeletedCommand().apply { text = value as String }, CommandArgs.KEYBOARD_TYPE, null)
        }
    }
}

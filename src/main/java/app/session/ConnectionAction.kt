package app.session

import N6.Direction
import android.content.Context
import com.bravovik.remotefortoshiba.App

/**
 * Sends pointer keys. By default each is sent as the key of the remote's key map that does the same
 * (navigation_up, volume_vol_up, navigation_select, general_back, ...) through the current adapter.
 */
interface ConnectionAction {

    suspend fun sendDirection(direction: Direction, context: Context, callback: (Exception?) -> Unit) {
        sendNamedKey(context, "navigation_" + direction.name.lowercase(), callback)
    }

    /** mode 0 steps the volume up or down by direction; any other mode toggles mute. */
    suspend fun sendVolume(mode: Int, direction: Direction, context: Context, callback: (Exception?) -> Unit) {
        val key = when {
            mode != 0 -> "volume_mute"
            direction == Direction.UP -> "volume_vol_up"
            else -> "volume_vol_down"
        }
        sendNamedKey(context, key, callback)
    }

    /** An OK tap (action 0) or the keyboard's IME action. */
    suspend fun sendAction(action: Int, context: Context, callback: (Exception?) -> Unit) {
        sendNamedKey(context, "navigation_select", callback)
    }

    /** The keyboard's delete: the TV's own backspace where the adapter has a data source, else the back key. */
    suspend fun sendBack(context: Context, callback: (Exception?) -> Unit) {
        val source = (App.appConfig as? app.device.connect.ConnectionViewModel)?.connector
        if (source != null) source.createCastSession(callback)
        else sendNamedKey(context, "general_back", callback)
    }

    suspend fun sendNamedKey(context: Context, key: String, callback: (Exception?) -> Unit) {
        val adapter = App.appConfig
        if (adapter == null) callback(IllegalStateException("No device is connected"))
        else adapter.sendKey(context, key, callback)
    }
}

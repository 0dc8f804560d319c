package app.remote.ir

import android.content.Context
import app.session.ConnectionAction
import state.AppState

/**
 * The pointer keys (D-pad, volume, OK, back) of an IR remote: each goes out as the named key of the
 * remote's key map through [remote] itself. Kind 0 is the built-in IR and headset remote.
 */
class DeviceListener(private val remote: AppState, private val kind: Int) : ConnectionAction {

    override suspend fun sendNamedKey(context: Context, key: String, callback: (Exception?) -> Unit) {
        remote.sendKey(context, key, callback)
    }
}

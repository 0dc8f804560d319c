package buttons

import android.content.Context
import com.bravovik.remotefortoshiba.App

/**
 * Presses the keys of the remote shown in a RemoteButtonsView through the current adapter.
 */
class RemoteButtonsAdapter {
    /** name is a KeyCode name; the callback gets null on success or the error. */
    suspend fun sendKey(context: Context, name: String, callback: (Any?) -> Any?) {
        val adapter = App.appConfig
        if (adapter == null) {
            callback(IllegalStateException("No device is connected"))
            return
        }
        adapter.sendKey(context, name.lowercase()) { callback(it) }
    }
}

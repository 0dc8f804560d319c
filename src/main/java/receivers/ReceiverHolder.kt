package receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/**
 * The one HEADSET_PLUG receiver: it passes the plugged state (extra "state" 1) to its listener.
 */
class ReceiverHolder private constructor() : BroadcastReceiver() {

    var listener: ((Boolean) -> Unit)? = null

    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action == Intent.ACTION_HEADSET_PLUG) {
            listener?.invoke(intent.getIntExtra("state", 0) == 1)
        }
    }

    companion object {
        private val holder = ReceiverHolder()

        @JvmStatic
        fun instance(): ReceiverHolder = holder
    }
}

/*
 * Starts one background receiver job on the listener's scope, running PinReceiver against the
 * remote client.
 */
package app.network

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ConnectionStartCoroutine(private val mRemote: VidaaRemote) {

    fun run() {
        mRemote.listener?.scope?.let { scope ->
                if (mRemote.receiverJob == null || !mRemote.receiverJob!!.isActive) {
                    mRemote.receiverJob = scope.launch(Dispatchers.Default) {
                        withContext(Dispatchers.Default) {
                            PinReceiver(mRemote.remoteClient).run(this)
                        }
                    }
                }
        }
    }
}

/*
 * Applies a connection attempt's result to the session. A ConnectionHandle is stored, retries
 * reset to zero, IDLE is posted and the placeholder source is told it is ready, and then a
 * reconnect runs if this callback was created with connected true. A null result reports failure
 * and disconnects.
 */
package remote.state

import connection.ConnectionHandle

class StateCallback(
    private val viewModel: BaseSession,
    private val connected: Boolean
) : (Any?) -> Unit {

    override fun invoke(result: Any?) {
        val success = result as ConnectionHandle?
        val connect = connected
        viewModel.reconnectPending = connect
        if (success != null) {
            viewModel.lastResult = success
            viewModel.retryCount = 0
            viewModel.stateLiveData.postValue(ClickListener.IDLE)
            viewModel.placeholderSource?.onSourceReady()
            if (viewModel.reconnectPending) {
                viewModel.reconnectPending = false
                viewModel.reconnect()
            }
        } else {
            viewModel.placeholderSource?.onSourceFailed()
            viewModel.disconnect()
        }
    }
}

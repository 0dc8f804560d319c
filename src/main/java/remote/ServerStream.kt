package remote

import rpc.CallStatus

/** A stream to the server: it starts, hands each message to [listener], and closes in a final state. */
open class ServerStream(private val listener: (Any?) -> Unit) {
    @JvmField
    var state = StreamState.Initial

    @JvmField
    var closeStatus: CallStatus? = null

    fun start() {
        state = StreamState.Open
    }

    fun isStarted(): Boolean = state == StreamState.Starting || state == StreamState.Open || state == StreamState.Healthy

    fun onNext(message: Any?) {
        state = StreamState.Healthy
        listener(message)
    }

    fun close(finalState: StreamState, status: CallStatus) {
        state = finalState
        closeStatus = status
    }
}

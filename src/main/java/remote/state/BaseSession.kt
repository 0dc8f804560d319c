package remote.state

import androidx.lifecycle.MutableLiveData
import connection.ConnectionHandle

/**
 * A session that keeps its connection up: it retries, reconnects when asked while connecting, and
 * tells its placeholder source when the source is ready.
 */
abstract class BaseSession {
    @JvmField var reconnectPending = false
    @JvmField var lastResult: ConnectionHandle? = null
    @JvmField var retryCount = 0
    @JvmField val stateLiveData = MutableLiveData<ClickListener>()
    @JvmField var placeholderSource: SourceListener? = null

    abstract fun reconnect()

    abstract fun disconnect()

    interface SourceListener {
        fun onSourceReady()
        fun onSourceFailed()
    }
}

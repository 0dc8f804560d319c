package connectionstate

import androidx.lifecycle.MutableLiveData

/** State of a store connection, as StatusObserver kind 0 observes it. */
enum class ConnectionStateValue { IDLE, FAILED, READY }

object ConnectionState {
    @JvmField val IDLE = ConnectionStateValue.IDLE
    @JvmField val FAILED = ConnectionStateValue.FAILED
    @JvmField val READY = ConnectionStateValue.READY
}

/** Posts the store connection's state; start() makes it ready. */
class ConnectionMonitor {
    @JvmField val state = MutableLiveData(ConnectionStateValue.IDLE)

    fun start() {
        state.postValue(ConnectionStateValue.READY)
    }
}

package remote

/** The sync code's link to the backend: whether the network is enabled, and the online state [onlineTracker] follows. */
class RemoteStore(private val restart: Runnable) {
    @JvmField
    var networkEnabled = true

    @JvmField
    val onlineTracker = OnlineTracker()

    /** Restarts the streams. */
    fun restartNetwork() {
        if (networkEnabled) restart.run()
    }

    /** The online state as last seen. */
    class OnlineTracker {
        @JvmField
        var state = OnlineState.UNKNOWN
    }

    enum class OnlineState {
        UNKNOWN,
        ONLINE,
        OFFLINE,
    }
}

package connection

/** State of a cast transport (ConnectionListener.liveState()). */
enum class ConnectionState {
    DISCONNECTED,
    InProgress,
    Connected,
}

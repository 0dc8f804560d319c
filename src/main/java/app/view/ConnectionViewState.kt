package app.view

/**
 * What ConnectionStatusView shows; its branches go by ordinal: the connection is up, was lost,
 * or is being made.
 */
enum class ConnectionViewState {
    CONNECTED,
    DISCONNECTED,
    CONNECTING,
}

package connection

/**
 * The kind of network the device is on.
 */
enum class ConnectionType {
    DISCONNECTED,
    WIFI,
    CELLULAR,
}

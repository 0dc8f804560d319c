package connect

/**
 * Where the connection screen was opened from; passed in the "connection_referer" extra.
 */
enum class ConnectionReferer {
    SEARCH,
    AVAILABLE_DEVICE,
    SAVED_DEVICE
}

package remote

/** Whether the network can reach the backend. */
enum class NetworkStatus {
    REACHABLE,
    UNREACHABLE,
}

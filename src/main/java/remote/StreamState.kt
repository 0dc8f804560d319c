package remote

/** The states of a server stream. */
enum class StreamState {
    Initial,
    Starting,
    Open,
    Healthy,
    Error,
    Backoff,
}

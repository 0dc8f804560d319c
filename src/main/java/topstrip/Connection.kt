package topstrip

/**
 * The actions a Collector item runs: CHECK_CONNECTION checks the connection to the TV again.
 */
enum class Connection {
    CHECK_CONNECTION,
}

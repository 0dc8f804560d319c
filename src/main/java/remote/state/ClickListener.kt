package remote.state

/**
 * The state of a BaseSession.
 */
enum class ClickListener {
    IDLE,
}

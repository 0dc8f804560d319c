package app.callbacks

/**
 * The adapter's status while the container screen connects it: not connected yet.
 */
object ConnectingState : ViewState()

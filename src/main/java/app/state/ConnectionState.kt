package app.state

/**
 * A state of the connection screen's state machine (connect/ConnectionViewModel.transitionTo).
 */
abstract class ConnectionState {
    open val name: String
        get() = toString()
}

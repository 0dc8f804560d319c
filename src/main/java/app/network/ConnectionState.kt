package app.network

/**
 * Where a Vidaa connection stands after listening to the TV or checking a PIN.
 */
enum class ConnectionState {
    USER_AUTHENTICATED,
    WAITING_FOR_PIN,
    PIN_CORRECT,
    PIN_INCORRECT,
    SOCKET_DISCONNECTED,
    KILLED_FROM_OUTSIDE,
}

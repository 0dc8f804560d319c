package app.network

import app.connection.TvSessionHelper
import kotlinx.coroutines.runBlocking

/**
 * Checks the PIN the user typed with the TV, blocking until it answers.
 */
fun TvSessionHelper.connectTask(pin: String): TvSessionHelper.ConnectState = runBlocking {
    when (PinVerifier(this@connectTask, pin, false).verify(this)) {
        ConnectionState.PIN_CORRECT, ConnectionState.USER_AUTHENTICATED -> TvSessionHelper.ConnectState.NEW_CONNECTION
        ConnectionState.PIN_INCORRECT, ConnectionState.WAITING_FOR_PIN -> TvSessionHelper.ConnectState.NEEDS_USER_APPROVAL
        ConnectionState.KILLED_FROM_OUTSIDE -> TvSessionHelper.ConnectState.KICKED_OUTSIDE_CALLBACK
        ConnectionState.SOCKET_DISCONNECTED -> TvSessionHelper.ConnectState.ERROR
    }
}

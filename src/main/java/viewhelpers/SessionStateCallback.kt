package viewhelpers

import session.ConnectionState

/**
 * Told when the user picks another control mode in the session-state row.
 */
interface SessionStateCallback {
    fun onSessionStateChanged(state: ConnectionState)
}

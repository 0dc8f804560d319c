package models

/** How a pairing with a TV ended: FAILED, or PAIRED with the key it gave kept in MapFactory.sessionKey. */
enum class ConnectionState {
    FAILED,
    PAIRED,
}

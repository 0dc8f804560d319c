package models

/** The state of a cast session (connection.ConnectionState). */
typealias ConnectionState = connection.ConnectionState

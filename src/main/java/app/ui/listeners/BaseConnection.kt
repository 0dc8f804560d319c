package app.ui.listeners

/**
 * A category page that shows the remote of the current connection.
 */
interface BaseConnection

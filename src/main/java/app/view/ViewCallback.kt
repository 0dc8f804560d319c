package app.view

/**
 * Callback of a ConnectionStatusView: the holder of the screen whose connection it shows.
 */
interface ViewCallback

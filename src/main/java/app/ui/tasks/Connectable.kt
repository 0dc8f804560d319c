package app.ui.tasks

/**
 * Marks the listener of a connection whose messages the read loop (DispatchRunnable 0) delivers.
 */
interface Connectable

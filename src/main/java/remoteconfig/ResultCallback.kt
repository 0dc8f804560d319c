package remoteconfig

/**
 * Completion of a command sent to the TV: null on success, else the error.
 */
typealias ResultCallback = (Exception?) -> Unit

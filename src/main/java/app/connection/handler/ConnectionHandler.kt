package app.connection.handler

/**
 * Receives what the read loop of a Google TV connection reads: each message, or the error that ended
 * the loop.
 */
interface ConnectionHandler {

    fun handleMessage(bytes: ByteArray)

    fun handleError(e: Exception)
}

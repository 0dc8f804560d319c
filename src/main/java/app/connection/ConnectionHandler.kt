package app.connection

import android.content.Context

/**
 * An adapter that sends commands to the connected TV and can let its connection go.
 */
interface ConnectionHandler {
    suspend fun sendCommand(context: Context, command: String, callback: (Exception) -> Unit)

    suspend fun releaseConnection()
}

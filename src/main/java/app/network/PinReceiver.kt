package app.network

import app.connection.TvSessionHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive

class PinReceiver(val connection: TvSessionHelper) {

    suspend fun run(scope: CoroutineScope) {
        while (scope.isActive) {
            // Stops once quaternary is cleared. Each pass opens a fresh socket, and use closes it
            // after one message.
            val client = connection.quaternary ?: return
            val listenSocket = client.a().n()

            // Any failure while receiving or handling a message ends the loop
            try {
                listenSocket.use { socket ->
                    val cmdRecord = socket.receive()

                    // Checked again after the blocking receive, so a message that arrives after a
                    // disconnect is dropped.
                    if (connection.quaternary != null) {
                        connection.primary?.let { handler -> (handler as MessageHandler).handleMessage(cmdRecord) }
                    }
                }
            } catch (e: Exception) {
                return
            }
        }
    }
}

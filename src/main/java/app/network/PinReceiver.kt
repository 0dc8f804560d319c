package app.network

import app.connection.TvSessionHelper
import com.hivemq.client.mqtt.MqttGlobalPublishFilter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive

class PinReceiver(val connection: TvSessionHelper) {

    suspend fun run(scope: CoroutineScope) {
        while (scope.isActive) {
            // Stops once the client is gone. Each pass opens a fresh socket, and use closes it
            // after one message.
            val client = connection.getConnectedClient() ?: return
            val listenSocket = client.toBlocking().publishes(MqttGlobalPublishFilter.ALL)

            // Any failure while receiving or handling a message ends the loop
            try {
                listenSocket.use { socket ->
                    val cmdRecord = socket.receive()

                    // Checked again after the blocking receive, so a message that arrives after a
                    // disconnect is dropped.
                    if (connection.getConnectedClient() != null) {
                        connection.primary?.let { handler -> (handler as VidaaRemote).handleReceiverChange(cmdRecord) }
                    }
                }
            } catch (e: Exception) {
                return
            }
        }
    }
}

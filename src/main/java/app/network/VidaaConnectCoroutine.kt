/*
 * Connects the remote client to the TV at the given address, subscribes to the mobile topics, then
 * launches a job that waits up to two seconds for a first published message to decide between a
 * PIN request and an authenticated session. A failed connect or subscription goes to the
 * listener's onConnectionFailed and ends the run. After launching that job, it attaches a
 * discarding cast callback, pauses 500 ms and asks the TV for its state.
 */
package app.network

import android.content.Context
import app.callbacks.ConnectedToPlatform
import app.connection.TvSessionHelper
import com.hivemq.client.mqtt.MqttGlobalPublishFilter
import platform.Platform
import app.util2.CommonUtils
import com.bravovik.remotefortoshiba.adapters.smart.connect.types.toshiba.connectors.vidaa.DisconnectedException
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class VidaaConnectCoroutine(
    private val mRemote: VidaaRemote,
    private val context: Context,
    private val ip: String
) {

    public suspend fun run() {
        val remoteClient = mRemote.remoteClient
        remoteClient.primary = mRemote
        // connect returns an exception on failure and null on success, so a non-null result is
        // reported and stops the run.
        remoteClient.connect(context, ip, false)?.let { exception ->
            mRemote.listener?.onConnectionFailed(exception); return
        }

        val client = remoteClient.getConnectedClient()
        val exception = if (client == null) Exception("Error 22: No client!")
        else {
            // The wider topic is subscribed only if the first call returns null; the first
            // non-null exception is kept.
            TvSessionHelper.subscribeTopic(client, "/remoteapp/mobile")
                ?: TvSessionHelper.subscribeTopic(
                    client,
                    "/remoteapp/mobile/${CommonUtils.getMqttIdentifier()}/#"
                )
        }
        if (exception != null) {
            mRemote.listener?.onConnectionFailed(exception); return
        }
        // start talking to TV
        mRemote.listener.apply {

            // apply runs on a nullable listener, so with no listener or scope no job starts, yet
            // the cast attach, delay and state request below still run.
            mRemote.sessionJob = mRemote.listener?.scope?.launch(Dispatchers.Default) {
                val connectedClient = mRemote.remoteClient.getConnectedClient()
                val connectionState: ConnectionState = if(connectedClient == null) {
                    ConnectionState.KILLED_FROM_OUTSIDE
                } else {
                    val sync = connectedClient.toBlocking()
                    val csb = sync.publishes(MqttGlobalPublishFilter.ALL)
                    println("Vidaa Listening")
                    // The stream is closed even if receive throws; an empty Optional means nothing
                    // arrived within 2000 ms.
                    val msgWithTout = try { csb.receive(2000, TimeUnit.MILLISECONDS) } finally { csb.close() }
                    // Checked again after the wait, because the client can drop while receiving.
                    if(mRemote.remoteClient.getConnectedClient() == null) {
                        ConnectionState.SOCKET_DISCONNECTED
                    } else {
                        val msg = msgWithTout.orElse(null)
                        // No message within the timeout is handled the same way as a PIN request.
                        if(msg == null) {
                            ConnectionState.WAITING_FOR_PIN
                        } else {
                            // Example: if firstSegment yields "authentication", the PIN dialog is
                            // shown; any other topic counts as authenticated.
                            val topic = TvSessionHelper.firstSegment(msgWithTout.get())
                            // user asked to input the PIN
                            if (topic == "authentication") ConnectionState.WAITING_FOR_PIN
                            else ConnectionState.USER_AUTHENTICATED
                        }
                    }
                }

                when (connectionState) {
                    ConnectionState.KILLED_FROM_OUTSIDE -> mRemote.listener?.onConnectionFailed(DisconnectedException())
                    ConnectionState.USER_AUTHENTICATED -> mRemote.listener?.liveState?.postValue(
                        ConnectedToPlatform(
                            Platform.USER_PLATFORM_VIDAA
                        )
                    )
                    ConnectionState.WAITING_FOR_PIN -> mRemote.listener?.showConnectionDialog()
                    // These states only log here.
                    ConnectionState.SOCKET_DISCONNECTED, ConnectionState.PIN_CORRECT, ConnectionState.PIN_INCORRECT -> println("Doing nothing")
                }
            } // end of launch
            mRemote.attachCastScope(ResultDiscarder.instance)
            // Runs after the launch, so the job may already be listening when gettvstate is sent
            // 500 ms later.
            delay(500)
            mRemote.remoteClient.sendAction("ui_service", "gettvstate", "")
        }
    }
}

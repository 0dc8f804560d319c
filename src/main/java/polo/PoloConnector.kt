package polo

import android.content.Context
import android.os.Handler
import android.os.Looper
import app.command.ActionHandler
import app.connection2.ServiceApi
import app.connection2.ServiceListener
import app.future.TaskHandle
import app.remote.fetch.AppsResultHandler
import app.remote4.RemoteClient
import app.session.ConnectCallback
import com.google.gms.connection.connectiontypes.googletv.connection.pairing.GTVPairingBundle
import java.net.URI
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import queue.MessageQueue
import remoteconfig.ClientConfig
import remoteconfig.ConfigFetcher
import remoteconfig.ConnectionManager
import remoteconfig.EndpointUri

/**
 * Connector POLO: the Android TV remote client of app.remote4 (TLS on the remote port, pairing on the
 * next port). active is true from connect() until the TV has confirmed the connection or the attempt
 * failed.
 */
class PoloConnector : ServiceApi {

    @JvmField
    var active: Boolean = false

    @JvmField
    var listener: ServiceListener? = null

    private var client: RemoteClient? = null
    private var voiceListener: ActionHandler? = null
    private val handler = Handler(Looper.getMainLooper())

    override fun setHandler(connectionManager: ConnectionManager) {
        listener = connectionManager
    }

    override fun getConfig(): ClientConfig = ClientConfig.POLO

    override suspend fun connect(context: Context, target: String, accountName: String): Any? {
        active = true
        val uri = EndpointUri(URI("tcp", null, target, GTVPairingBundle.getInstance().remotePort, null, null, null))
        withContext(Dispatchers.Main) {
            val remote = RemoteClient(context, uri, ConnectCallback(this@PoloConnector), handler)
            remote.peerName = accountName
            remote.connecting = true
            remote.attempts++
            val handle = TaskHandle(remote, context, handler)
            remote.handle = handle
            remote.pending = handle
            client = remote
            handle.start()
        }
        return Unit
    }

    /**
     * The attempt ends: the manager tries the next connector when retry is true.
     */
    fun fail(error: Exception?, retry: Boolean) {
        active = false
        listener?.fail(error, retry)
    }

    override fun isConnected(): Boolean = client?.connection?.socket?.isConnected == true

    /**
     * Sends the commands to the TV, or queues them while the connection is still being made.
     */
    private fun whenReady(callback: (Exception?) -> Unit, command: (RemoteClient) -> Unit) {
        val remote = client
        if (remote == null) {
            callback(Exception("Error: device not connected"))
            return
        }
        if (isConnected()) {
            // Commands given while the connection was being made go first.
            MessageQueue.drain()
            command(remote)
            callback(null)
        } else if (MessageQueue.offer { command(remote) }) {
            callback(null)
        } else {
            callback(Exception("Error: device not connected"))
        }
    }

    /**
     * A key press; a long press holds the key for a second before it is released.
     */
    override fun notifyEvent(code: Int, flag: Boolean, callback: (Exception?) -> Unit) {
        whenReady(callback) { remote ->
            remote.sendKey(code, 0)
            if (flag) {
                handler.postDelayed({ remote.sendKey(code, 1) }, 1000L)
            } else {
                remote.sendKey(code, 1)
            }
        }
    }

    /**
     * Power goes as the power key.
     */
    override fun observeState(callback: (Exception?) -> Unit) {
        notifyEvent(26, false, callback)
    }

    override fun sendEvent(event: String, callback: (Exception?) -> Unit) {
        whenReady(callback) { remote -> remote.sendText(event) }
    }

    /**
     * Opens a link (an app) on the TV.
     */
    override fun query(query: String, callback: (Exception?) -> Unit) {
        whenReady(callback) { remote -> remote.sendLink(query) }
    }

    /**
     * Asks the TV to start voice search.
     */
    override fun subscribe(callback: (Exception?) -> Unit) {
        whenReady(callback) { remote -> remote.requestVoice() }
    }

    override fun setListener(actionHandler: ActionHandler) {
        voiceListener = actionHandler
        client?.requestVoice()
    }

    /**
     * Voice samples (16-bit PCM, 8 kHz mono) as one voice packet.
     */
    override fun writeBytes(bytes: ByteArray) {
        val packet = java.nio.ByteBuffer.allocate(bytes.size + 4)
        packet.put(1.toByte()).put(14.toByte()).putShort(bytes.size.toShort()).put(bytes)
        client?.sendBytes(packet.array())
    }

    /**
     * Ends voice input.
     */
    override fun disconnect() {
        voiceListener = null
        client?.sendBytes(app.storage.support.SharedBuffers.header21.clone())
    }

    /**
     * The pairing secret the user typed.
     */
    override suspend fun fetchToken(key: String): Any? {
        client?.setSecret(key)
        return Unit
    }

    /**
     * Closes the connection.
     */
    override suspend fun requestSession(): Any? {
        withContext(Dispatchers.Main) {
            client?.stopAll()
            client = null
        }
        active = false
        return Unit
    }

    /**
     * Stops pairing and closes the connection.
     */
    override suspend fun release(): Any? {
        withContext(Dispatchers.Main) {
            client?.cancelConnect()
            client?.stopAll()
            client = null
        }
        active = false
        return Unit
    }

    /**
     * The TV's app catalog (document gtv/apps), handed on as AppsResultHandler 0 parses it.
     */
    override suspend fun loadSnapshot(appsResultHandler: AppsResultHandler): Any? {
        val result = ConfigFetcher.fetch("gtv", "apps", "agtv_apps_updates_madeLO", "agtv_apps_local_updates_made", "dict_apps")
        withContext(Dispatchers.Main) {
            AppsResultHandler(0) { apps -> appsResultHandler.invoke(apps) ?: Unit }.invoke(result)
        }
        return Unit
    }
}

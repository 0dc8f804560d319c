package app.connection.session

import android.content.Context
import android.os.Build
import android.util.Log
import app.codec.Base64Codec
import app.command.ActionHandler
import app.connection.handler.ConnectionHandler
import app.connection2.ServiceApi
import app.connection2.ServiceListener
import app.defaults.Dispatcher
import app.pairing2.ActiveTask
import app.pairing2.PairingSecretHasher
import app.remote.fetch.AppsResultHandler
import app.remote4.PairingResult
import app.remote4.SocketConnection
import app.remote4.SslConfig
import app.util2.CommonUtils
import app.ui.tasks.Connectable
import app.ui.tasks.DispatchRunnable
import com.google.gms.connection.connectiontypes.googletv.connection.pairing.GTVPairingBundle
import com.google.p001c.polo.exception.PoloBadSecretException
import com.google.p001c.polo.exception.PoloException
import com.google.gms.connection.connectiontypes.googletv.connection.pairing.GoogleTVBadPinException
import app.dispatch2.TaskRunnable
import java.io.DataInputStream
import java.io.DataOutputStream
import java.net.InetAddress
import java.net.InetSocketAddress
import java.security.SecureRandom
import java.security.cert.X509Certificate
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLException
import javax.net.ssl.SSLSocket
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import messages.OptionsMessage
import messages.SymbolConfiguration
import org.json.JSONObject
import remoteconfig.ClientConfig
import remoteconfig.ConfigFetcher
import remoteconfig.ConnectionManager
import transport.MessageWriter

/**
 * Connector GTV1_0: a TLS connection to the TV's remote port carrying JSON messages, each framed by
 * the length prefix of CommonUtils.encodeLength (one byte up to 127, else two). A TV that does not know this client's certificate fails the handshake; the client
 * then pairs on GTVPairingBundle's port with the same exchange as app.pairing2 and connects again.
 *
 * Sent: configure {client_name, model, version}, key {code, direction SHORT, START_LONG or END_LONG},
 * text, app_link, voice_begin, voice_payload (Base64 PCM), voice_end, ping_response.
 * Received: configure (connected), ping_request, ime_show, voice_begin (the TV listens), error.
 */
class ConnectionSession : ServiceApi, Dispatcher, SocketConnection {

    /** Receives what DispatchRunnable 0 reads and how pairing ended (TaskRunnable 15). */
    @JvmField
    var listener: SessionListener? = null

    /** The thread pairing with the TV, while it runs. */
    @JvmField
    var pairingThread: Thread? = null

    @Volatile
    var isRunning: Boolean = false

    private var serviceListener: ServiceListener? = null
    private var voiceListener: ActionHandler? = null
    private var socket: SSLSocket? = null
    private var input: DataInputStream? = null
    private var output: DataOutputStream? = null

    @Volatile
    private var active = false
    private val secretLock = Object()
    private var secret: String? = null
    private var pairing: ActiveTask? = null

    override fun setHandler(connectionManager: ConnectionManager) {
        serviceListener = connectionManager
    }

    override fun getConfig(): ClientConfig = ClientConfig.GTV1_0

    override suspend fun connect(context: Context, target: String, accountName: String): Any? =
        withContext(Dispatchers.IO) {
            active = true
            listener = SessionListener()
            try {
                val config = SslConfig.load(context)
                val bundle = GTVPairingBundle.getInstance()
                val address = InetAddress.getByName(target)
                val opened = try {
                    open(config, address, bundle.remotePort)
                } catch (e: SSLException) {
                    var pairingError: Exception? = null
                    val thread = Thread({
                        try {
                            pair(config, address, bundle.port, bundle.serviceName)
                        } catch (error: PoloBadSecretException) {
                            pairingError = GoogleTVBadPinException(error)
                        } catch (error: Exception) {
                            pairingError = error
                        }
                    }, "GoogleTv.Pairing")
                    pairingThread = thread
                    thread.start()
                    thread.join()
                    pairingThread = null
                    if (pairingError != null) {
                        // Reports through the listener: a wrong code ends the attempts, any other
                        // failure lets the next connection type be tried.
                        TaskRunnable(15, this@ConnectionSession, pairingError).run()
                        return@withContext Unit
                    }
                    open(config, address, bundle.remotePort)
                }
                socket = opened
                input = DataInputStream(opened.inputStream)
                output = DataOutputStream(opened.outputStream)
                isRunning = true
                Thread(DispatchRunnable(this@ConnectionSession, 0), "GoogleTv.Reader").start()
                write(JSONObject().put("configure", JSONObject()
                    .put("client_name", accountName)
                    .put("model", "${Build.MANUFACTURER} ${Build.MODEL}")
                    .put("version", 1)))
            } catch (e: Exception) {
                Log.e("GoogleTv.Connection", "Connect failed", e)
                fail(e, true)
            }
            Unit
        }

    private fun open(config: SslConfig, address: InetAddress, port: Int): SSLSocket {
        val context = SSLContext.getInstance("TLS")
        context.init(config.keyManagers(), config.trustManagers(), SecureRandom())
        val opened = context.socketFactory.createSocket() as SSLSocket
        try {
            opened.connect(InetSocketAddress(address, port), 3000)
            opened.keepAlive = true
            opened.tcpNoDelay = true
        } catch (e: Exception) {
            opened.close()
            throw e
        }
        try {
            opened.startHandshake()
        } catch (e: Exception) {
            opened.close()
            throw if (e is SSLException) e else SSLException(e)
        }
        return opened
    }

    /**
     * Pairs with the TV; returns once the TV has acknowledged the secret, else throws.
     */
    private fun pair(config: SslConfig, address: InetAddress, port: Int, serviceName: String) {
        val pairingSocket = config.pairingSocket(address, port)
        try {
            val server = pairingSocket.session.peerCertificates[0] as X509Certificate
            val writer = MessageWriter(pairingSocket.inputStream, pairingSocket.outputStream)
            val options = OptionsMessage()
            options.inputSymbols.add(SymbolConfiguration(animation.EncodingHelper.getEncodingName(3), 8))
            options.type = 2
            val session = app.pairing2.PairingSession(writer, options, serviceName, "${Build.MANUFACTURER} ${Build.MODEL}")
            session.dispatcher = this
            session.hasher = PairingSecretHasher().apply {
                localCertificate = config.certificate()
                remoteCertificate = server
            }
            synchronized(secretLock) {
                secret = null
                pairing = session
            }
            try {
                session.doPair()
            } catch (e: PoloException) {
                onStateChanged(PairingResult.FAILED_SECRET)
                throw e
            }
            config.trust(server)
            onStateChanged(PairingResult.SUCCEEDED)
        } finally {
            synchronized(secretLock) { pairing = null }
            pairingSocket.close()
        }
    }

    /**
     * Asks the user for the code shown on the TV and waits until fetchToken brings it.
     */
    override fun sendSecret(activeTask: ActiveTask) {
        serviceListener?.start()
        val typed = synchronized(secretLock) {
            while (secret == null && pairing === activeTask && !activeTask.cancelled) {
                secretLock.wait(500L)
            }
            secret
        }
        if (typed == null) {
            activeTask.fail()
            return
        }
        try {
            activeTask.submitSecret(Base64Codec.decode(typed))
        } catch (e: IllegalArgumentException) {
            activeTask.fail()
        }
    }

    override fun onStateChanged(pairingResult: PairingResult) {
        Log.i("GoogleTv.Pairing", "Pairing ended: $pairingResult")
    }

    override suspend fun fetchToken(key: String): Any? {
        synchronized(secretLock) {
            secret = key
            secretLock.notifyAll()
        }
        return Unit
    }

    /** Bytes read past the end of the last message. */
    private var leftover = ByteArray(0)

    override fun read(): ByteArray {
        if (leftover.isNotEmpty()) {
            val bytes = leftover
            leftover = ByteArray(0)
            return bytes
        }
        val stream = input ?: throw IllegalStateException("Not connected")
        val buffer = ByteArray(4096)
        val count = stream.read(buffer)
        if (count < 0) throw java.io.EOFException("Connection closed by the TV")
        return buffer.copyOf(count)
    }

    /**
     * Blocks until the next message has arrived.
     */
    fun readResponse(): ByteArray {
        var first = read()
        // A two-byte length prefix may arrive split over two reads.
        while (first[0] < 0 && first.size < 2) first += read()
        val length = CommonUtils.decodeLength(if (first[0] < 0) first.copyOf(2) else first.copyOf(1))
        @Suppress("UNCHECKED_CAST")
        val bytes = (CommonUtils.readMessage(this, first) as List<Byte>).toByteArray()
        leftover = bytes.copyOfRange(length, bytes.size) + leftover
        return bytes.copyOf(length)
    }

    private fun write(message: JSONObject) {
        val stream = output ?: throw IllegalStateException("Not connected")
        val bytes = message.toString().toByteArray(Charsets.UTF_8)
        synchronized(stream) {
            stream.write(CommonUtils.encodeLength(bytes.size))
            stream.write(bytes)
            stream.flush()
        }
    }

    private fun fail(error: Exception?, retry: Boolean) {
        active = false
        close()
        serviceListener?.fail(error, retry)
    }

    private fun close() {
        isRunning = false
        try {
            socket?.close()
        } catch (ignored: Exception) {
        }
        socket = null
    }

    override fun isConnected(): Boolean = isRunning && socket?.isConnected == true

    private fun send(callback: (Exception?) -> Unit, message: () -> JSONObject) {
        if (!isConnected()) {
            callback(Exception("Error: device not connected"))
            return
        }
        try {
            write(message())
            callback(null)
        } catch (e: Exception) {
            callback(e)
        }
    }

    override fun notifyEvent(code: Int, flag: Boolean, callback: (Exception?) -> Unit) {
        send(callback) {
            JSONObject().put("key", JSONObject().put("code", code).put("direction", if (flag) "START_LONG" else "SHORT"))
        }
        if (flag) {
            Thread {
                Thread.sleep(1000L)
                send({}) { JSONObject().put("key", JSONObject().put("code", code).put("direction", "END_LONG")) }
            }.start()
        }
    }

    override fun observeState(callback: (Exception?) -> Unit) {
        notifyEvent(26, false, callback)
    }

    override fun sendEvent(event: String, callback: (Exception?) -> Unit) {
        send(callback) { JSONObject().put("text", event) }
    }

    override fun query(query: String, callback: (Exception?) -> Unit) {
        send(callback) { JSONObject().put("app_link", query) }
    }

    override fun subscribe(callback: (Exception?) -> Unit) {
        send(callback) { JSONObject().put("voice_begin", JSONObject()) }
    }

    /**
     * Starts a voice session; the listener hears when the TV listens (null) or why it cannot.
     */
    override fun setListener(actionHandler: ActionHandler) {
        voiceListener = actionHandler
        send({ error -> if (error != null) actionHandler.invoke(error) }) { JSONObject().put("voice_begin", JSONObject()) }
    }

    override fun writeBytes(bytes: ByteArray) {
        send({}) { JSONObject().put("voice_payload", Base64Codec.encode(bytes)) }
    }

    override fun disconnect() {
        voiceListener = null
        send({}) { JSONObject().put("voice_end", JSONObject()) }
    }

    override suspend fun requestSession(): Any? {
        active = false
        close()
        return Unit
    }

    override suspend fun release(): Any? {
        synchronized(secretLock) {
            pairing?.cancel()
            secretLock.notifyAll()
        }
        active = false
        close()
        return Unit
    }

    override suspend fun loadSnapshot(appsResultHandler: AppsResultHandler): Any? {
        val result = ConfigFetcher.fetch("gtv", "apps", "agtv_apps_updates_madeLO", "agtv_apps_local_updates_made", "dict_apps")
        withContext(Dispatchers.Main) {
            AppsResultHandler(0) { apps -> appsResultHandler.invoke(apps) ?: Unit }.invoke(result)
        }
        return Unit
    }

    inner class SessionListener : Connectable, ConnectionHandler {

        fun onConnectionDone(error: Exception, retry: Boolean) {
            fail(error, retry)
        }

        override fun handleMessage(bytes: ByteArray) {
            val message = JSONObject(String(bytes, Charsets.UTF_8))
            when {
                message.has("configure") -> {
                    active = false
                    serviceListener?.apply2(ClientConfig.GTV1_0)
                }
                message.has("ping_request") -> write(JSONObject().put("ping_response", message.get("ping_request")))
                message.has("ime_show") -> serviceListener?.clear()
                message.has("voice_begin") -> voiceListener?.invoke(null)
                message.has("error") -> handleError(Exception(message.getString("error")))
            }
        }

        override fun handleError(e: Exception) {
            // A connection closed from this side ends the read loop quietly.
            if (!isRunning) return
            val wasConnecting = active
            close()
            if (wasConnecting) {
                fail(e, true)
            } else {
                active = false
                serviceListener?.onError(e)
            }
        }
    }
}

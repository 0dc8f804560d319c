package ssdpresponder

import com.sun.net.httpserver.HttpServer
import java.io.Closeable
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetSocketAddress
import java.net.SocketException
import kotlin.concurrent.thread

/**
 * Stand-in for a TV that answers SSDP discovery; no real TV is rebuilt. It listens on UDP
 * host:port (loopback, e.g. 127.0.0.2, so its answers don't come from the phone's own 127.0.0.1)
 * and answers every M-SEARCH with an SSDP response whose LOCATION is its device description, served
 * over HTTP on the same host: root/device/friendlyName and a modelDescription with "macWifi=" and
 * "macEthernet=" lines, what app/lambdas/ResponseParser, SearchActivityNew and
 * ServiceDiscoveryCoroutine read. The app sends its M-SEARCH there when the system properties
 * tvremote.host=host and tvremote.port.1900=port are set (app/util/HostOverrides.kt).
 *
 * By hand: `java -cp <classpath> ssdpresponder.SsdpResponderKt [host [port [name]]]`.
 */
class SsdpResponder(
    val host: String = "127.0.0.2",
    port: Int = 0,
    val friendlyName: String = "Stand-in TV",
    val macWifi: String = "a1b2c3d4e5f6",
    val macEthernet: String = "A1:B2:C3:D4:E5:F7",
    val uuid: String = "4d696e69-0000-1000-8000-0000000000aa",
    /** The LOCATION announced; null: the description below, served by this stand-in. */
    val location: String? = null,
) : Closeable {

    private val socket = DatagramSocket(null as java.net.SocketAddress?).apply {
        reuseAddress = true
        bind(InetSocketAddress(host, port))
    }
    private val http = HttpServer.create(InetSocketAddress(host, 0), 0)

    /** The UDP port the M-SEARCH requests go to. */
    val port: Int get() = socket.localPort

    /** The number of M-SEARCH requests answered. */
    @Volatile var searches = 0
        private set

    val description: String
        get() = "<?xml version=\"1.0\"?>\n<root xmlns=\"urn:schemas-upnp-org:device-1-0\">\n<device>\n" +
            "<deviceType>urn:schemas-upnp-org:device:MediaRenderer:1</deviceType>\n" +
            "<friendlyName>$friendlyName</friendlyName>\n" +
            "<modelDescription>macWifi=$macWifi\r\nmacEthernet=$macEthernet\r\n</modelDescription>\n" +
            "<UDN>uuid:$uuid</UDN>\n</device>\n</root>\n"

    init {
        http.createContext("/description.xml") { exchange ->
            val body = description.toByteArray()
            exchange.responseHeaders.add("Content-Type", "text/xml")
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        http.start()
        thread(isDaemon = true, name = "ssdp-responder") { serve() }
    }

    private fun serve() {
        val buffer = ByteArray(2048)
        while (!socket.isClosed) {
            val request = DatagramPacket(buffer, buffer.size)
            try {
                socket.receive(request)
            } catch (e: SocketException) {
                return
            }
            val text = String(request.data, 0, request.length)
            if (!text.startsWith("M-SEARCH")) continue
            searches++
            val location = location ?: "http://$host:${http.address.port}/description.xml"
            val response = "HTTP/1.1 200 OK\r\nCACHE-CONTROL: max-age=1800\r\nEXT:\r\n" +
                "LOCATION: $location\r\nSERVER: Linux/4.9 UPnP/1.0 StandIn/1.0\r\n" +
                "ST: upnp:rootdevice\r\nUSN: uuid:$uuid::upnp:rootdevice\r\n\r\n"
            val bytes = response.toByteArray()
            socket.send(DatagramPacket(bytes, bytes.size, request.socketAddress))
        }
    }

    override fun close() {
        socket.close()
        http.stop(0)
    }
}

fun main(args: Array<String>) {
    val responder = SsdpResponder(
        host = args.getOrElse(0) { "127.0.0.2" },
        port = args.getOrNull(1)?.toInt() ?: 1900,
        friendlyName = args.getOrElse(2) { "Stand-in TV" },
    )
    println("SSDP stand-in TV on ${responder.host}:${responder.port}; description:\n${responder.description}")
    Thread.currentThread().join()
}

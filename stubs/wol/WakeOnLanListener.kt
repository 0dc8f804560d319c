package wol

import java.io.Closeable
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetSocketAddress
import java.net.SocketException
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.concurrent.thread

/**
 * Stand-in for a sleeping TV's network card: a UDP listener on loopback that keeps every
 * datagram it receives, where the app's Wake-on-LAN magic packets land when the system properties
 * tvremote.host=127.0.0.1 and tvremote.port.<wol port>=port are set (app/util/HostOverrides.kt).
 *
 * By hand: `java -cp <classpath> wol.WakeOnLanListenerKt [port]` prints each packet in hex.
 */
class WakeOnLanListener(host: String = "127.0.0.1", port: Int = 0) : Closeable {

    private val socket = DatagramSocket(InetSocketAddress(host, port))

    /** The UDP port the packets go to. */
    val port: Int get() = socket.localPort

    /** The payloads received, in order. */
    val packets = CopyOnWriteArrayList<ByteArray>()

    init {
        thread(isDaemon = true, name = "wol-listener") {
            val buffer = ByteArray(1024)
            while (!socket.isClosed) {
                val packet = DatagramPacket(buffer, buffer.size)
                try {
                    socket.receive(packet)
                } catch (e: SocketException) {
                    break
                }
                packets.add(packet.data.copyOf(packet.length))
            }
        }
    }

    override fun close() = socket.close()
}

fun main(args: Array<String>) {
    val listener = WakeOnLanListener(port = args.getOrNull(0)?.toInt() ?: 9)
    println("Wake-on-LAN stand-in on 127.0.0.1:${listener.port}")
    var seen = 0
    while (true) {
        Thread.sleep(200)
        while (seen < listener.packets.size) println(listener.packets[seen++].joinToString("") { "%02x".format(it) })
    }
}

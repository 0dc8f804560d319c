package app.lambdas

import Kb.M_2
import java.net.DatagramPacket
import kotlinx.coroutines.withContext
import org.xml.sax.helpers.DefaultHandler
import ssdp.SsdpDevice

class SsdpParser(val service: SsdpService?) : DefaultHandler() {
    private val pending = ArrayList<Any>()
    /**
     * The list order is the order in which charsets are tried when decoding a packet.
     */
    private val charsets = listOf(
        Ib.a.a, Ib.a.c, Ib.a.b
    )
    var callback: ((SsdpDevice) -> Unit)? = null
    private suspend fun tryDecode(index: Int, packet: ByteArray, host: String) {
        // Once every charset has failed, the packet is dropped without a callback.
        if (index >= charsets.size) { return }
        val charset = charsets[index]
        val responseString = String(packet, charset)
        var device: SsdpDevice?
        try {
            device = withContext(
                M_2.b
            ) { ResponseParser(responseString, this@SsdpParser, host).ssdpDevice }
        } catch (e: SsdpException) {
            when (e) {
                // Only a missing header moves on to the next charset, so the first charset that
                // yields all headers wins.
                MissingHeaderException -> {
                    // Can try another encoding if missing required header
                    tryDecode(index + 1, packet, host)
                }

                InvalidResponseException, SearchRequestException, DuplicateUsnException -> {
                    // Don't bother proceeding
                    return
                }

                else -> {
                    println("Unknown error: ${e.localizedMessage}")
                    return
                }
            }
            return
        }
        // A packet that yields no device, or arrives while no callback is set, is dropped
        // silently.
        if(device != null) {
            callback?.invoke(device)
        }
    }
    companion object {
        val startIndex = 0
        suspend fun processPacket(parser: SsdpParser, packet: DatagramPacket) {
            withContext(M_2.b) {
                val host = packet.address.hostAddress
                if(host != null) {
                        val start = startIndex
                        parser.tryDecode(
                            start, packet.data, host
                        )
                }
                else {
                    println("SSDP Error: No host! ignoring...")
                }
            }
        }

    }
}

/*
 * Decodes an SSDP datagram into an SsdpDevice and passes it to the stored callback. processPacket
 * reads the sender's host address and starts tryDecode at the first charset. tryDecode builds a
 * string from the bytes and runs ResponseParser on the IO dispatcher, moving on to the next
 * charset only when a required header is missing. Other parse errors drop the packet, and a null
 * result invokes nothing.
 */
package app.lambdas

import kotlinx.coroutines.Dispatchers
import java.net.DatagramPacket
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext
import org.xml.sax.helpers.DefaultHandler
import ssdp.SsdpDevice

class SsdpParser(val service: SsdpService?) : DefaultHandler() {
    @JvmField val pending = ArrayList<Any>()
    /**
     * Tried in this order by index: UTF-8 first, then US-ASCII, then ISO-8859-1.
     */
    private val charsets = listOf(
        Charsets.UTF_8, Charsets.US_ASCII, Charsets.ISO_8859_1
    )
    var callback: ((SsdpDevice) -> Unit)? = null
    suspend fun tryDecode(index: Int, packet: ByteArray, host: String) {
        // Ends the retry chain: after all three charsets fail with a missing header, index 3
        // returns without calling the callback.
        if (index >= charsets.size) { return }
        val charset = charsets[index]
        val responseString = String(packet, charset)
        var device: SsdpDevice?
        try {
            // ResponseParser gets the decoded text, this parser and the host, and is cast so it
            // can run as the withContext block.
            device = withContext(
                Dispatchers.IO, ResponseParser(responseString, this@SsdpParser, host, null) as suspend CoroutineScope.() -> SsdpDevice?
            )
        } catch (e: SsdpException) {
            when (e) {
                // For example, a failure at index 0 (UTF-8) re-decodes the same bytes as US-ASCII
                // at index 1.
                MissingHeaderException.INSTANCE -> {
                    // Can try another encoding if missing required header
                    tryDecode(index + 1, packet, host)
                }

                InvalidResponseException.INSTANCE, SearchRequestException.INSTANCE, DuplicateUsnException.INSTANCE -> {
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
        if(device != null) {
            // If no callback has been set, the decoded device is silently discarded.
            callback?.invoke(device)
        }
    }
    companion object {
        const val startIndex = 0
        suspend fun processPacket(parser: SsdpParser, packet: DatagramPacket) {
            withContext(Dispatchers.IO) {
                val host = packet.address.hostAddress
                // hostAddress may be null; such packets are logged and skipped instead of being
                // decoded.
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

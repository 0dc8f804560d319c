/*
 * Mirrors the multicast receiver, but for the client's unicast socket, where replies to the
 * M-SEARCH requests sent from that socket arrive. Each pass reads one datagram of up to 1024 bytes
 * and drops it if its sender is excluded. Otherwise it suspends until the listener's channel
 * accepts it, then waits 100 ms.
 */
package app.evtavan

import app.lambdas.SsdpService
import java.net.DatagramPacket
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext

internal class SsdpUnicastReceiverStarter(private val client: SsdpClient) {

    // unicast receiver
    suspend fun run() = withContext(Dispatchers.IO) {

        while (isActive) {

            // stop loop
            val socks = client.socket ?: break

            // setup packet
            val buffer = ByteArray(1024)
            val packet = DatagramPacket(buffer, buffer.size)

            // load data
            val gram = try {

                // A null unicast socket throws here and is caught like a failed receive, so the
                // loop keeps polling until the client's socket is cleared.
                socks.unicastSocket!!.apply {
                    receive(packet)
                }
                packet

            } catch (_: Exception) {
                null
            }

            if (gram != null) {

                // stop loop
                if (!isActive) break

                // ignore excluded hosts
                val addr = gram.address?.hostAddress
                if (addr == null || addr !in client.excludedHosts) {

                    // send to listener
                    client.listener?.let { (it as SsdpService).packetChannel?.send(gram) }
                }
            }

            // wait to prevent cpu eating up
            delay(100L)
        }
    }
}

/*
 * Runs a loop on the IO dispatcher that reads datagrams from the client's multicast socket and
 * hands each one to the listener's packet channel, unless its sender is excluded. The client's
 * socket is looked up again on every pass, so clearing it ends the loop. A failed receive just
 * leads to the next pass, after the 100 ms wait.
 */
package app.evtavan

import app.lambdas.SsdpService
import java.net.DatagramPacket
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext

internal class SsdpMulticastReceiverStarter(private val client: SsdpClient) {

    // multicast receiver
    suspend fun run() = withContext(Dispatchers.IO) {

        while (isActive) {

            // stop loop
            val socks = client.socket ?: break

            // setup packet
            val buffer = ByteArray(1024)
            val packet = DatagramPacket(buffer, buffer.size)

            // load data
            val gram = try {
                socks.multicastSocket?.receive(packet)
                packet
            } catch (e: Exception) {
                null
            }

            if (gram != null) {

                // stop loop
                if (!isActive) break

                // ignore excluded hosts
                val addr = gram.address?.hostAddress
                // Packets whose sender address is null are still forwarded.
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

/*
 * Sends SSDP M-SEARCH requests for each of the client's search targets, one target after another,
 * on the IO dispatcher. Each request goes out ten times, with a 700 ms wait before each send, so
 * one target takes about seven seconds and two take about fourteen. Requests leave through the
 * unicast socket, toward the multicast address after HostOverrides maps its host and port.
 */
package app.evtavan

import android.os.Build
import java.io.IOException
import java.net.DatagramPacket
import java.net.InetSocketAddress
import app.util.HostOverrides
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext

internal class SsdpSearchLauncher(private val client: SsdpClient) {

    // search-targets
    suspend fun run() = withContext(Dispatchers.IO) {

        for (searchTarget in client.searchTargets) {

            // setup request
            val userAgent = "Android/${Build.VERSION.RELEASE} UPnP/1.1 osApps/1.0"
            // MX: 2 lets devices spread their replies over up to two seconds.
            val request = "M-SEARCH * HTTP/1.1\r\nHOST: 239.255.255.250:1900\r\nMAN: \"ssdp:discover\"\r\nST: " +
                    searchTarget + "\r\nMX: 2\r\nUSER-AGENT: " + userAgent + "\r\n\r\n"

            for (i in 0 until 10) {

                // stop loop
                if (!isActive) break

                // wait a sec
                delay(700L)

                // stop loop
                if (!isActive) break

                // build packet
                val packet: DatagramPacket? = client.socket?.let { socks ->
                    try {
                        // The packet is rebuilt from the client's current socket on every send. If
                        // the socket is null, the send is skipped but the loop keeps waiting.
                        DatagramPacket(request.toByteArray(), request.length, InetSocketAddress(HostOverrides.host(socks.multicastAddress.hostString), HostOverrides.port(socks.multicastAddress.port)))
                    } catch (e: IOException) {
                        e.printStackTrace()
                        // This ends the whole run, not just the current target.
                        return@withContext
                    }
                }

                // unicast packet
                if (packet != null) {
                    try {
                        client.socket?.unicastSocket?.send(packet)
                    } catch (ignore: Exception) {}
                }
            }
        }
    }
}

package app.evtavan

import android.content.Context
import app.network3.NetworkUtils
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

/**
 * SSDP client: sends M-SEARCH requests for searchTargets and hands every datagram received, on
 * the multicast group or as a unicast reply, to handler. Packets from this device's own address
 * are skipped.
 */
class SsdpClient {
    @JvmField var handler: SsdpPacketHandler? = null

    /** handler, as the receiver starters name it. */
    var listener: SsdpPacketHandler?
        get() = handler
        set(value) {
            handler = value
        }
    @JvmField var searchTargets: List<String> = emptyList()
    @JvmField var filters: List<String> = emptyList()
    @JvmField var socket: SsdpSocket? = null
    @JvmField var searchJob: Job? = null
    @JvmField var listenJob: Job? = null
    @JvmField var responseJob: Job? = null
    val excludedHosts = HashSet<String>()

    /**
     * Opens the sockets on the Wi-Fi address and runs the receivers and the search until they end
     * or are cancelled.
     */
    suspend fun search(context: Context) {
        val address = NetworkUtils.getLocalIpAddress(context) ?: return
        address.hostAddress?.let { excludedHosts.add(it) }
        socket = SsdpSocket(address)
        coroutineScope {
            responseJob = launch { SsdpUnicastReceiverStarter(this@SsdpClient).run() }
            listenJob = launch { SsdpMulticastReceiverStarter(this@SsdpClient).run() }
            searchJob = launch { SsdpSearchLauncher(this@SsdpClient).run() }
        }
    }
}

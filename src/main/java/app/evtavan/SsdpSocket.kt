/*
 * Opens a multicast socket on port 1900, joined to a fixed group on the interface of the given
 * address, and a unicast socket bound to an ephemeral port on that address.
 */
package app.evtavan

import java.io.IOException
import java.net.DatagramSocket
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.MulticastSocket
import java.net.NetworkInterface
import java.net.SocketAddress
import kotlin.properties.Delegates

class SsdpSocket @Throws(IOException::class) constructor(address: InetAddress) {
  @JvmField val multicastSocket = MulticastSocket(1900)
  /**
   * The socket is created unbound so that reuseAddress can be set before bind, because Java
   * applies that option only before binding.
   */
  @JvmField val unicastSocket: DatagramSocket? = DatagramSocket(null as SocketAddress?)

  // The callback applies the current timeout to the unicast socket.
  var timeout: Int by Delegates.observable(0) { _, _, _ -> ClosureFunction(this, 0)() }

  @JvmField val multicastAddress = InetSocketAddress("239.255.255.250", 1900)
  @JvmField val networkInterface: NetworkInterface = NetworkInterface.getByInetAddress(address)

  init {
    try {
      multicastSocket.joinGroup(multicastAddress, networkInterface)
      unicastSocket?.apply {
        reuseAddress = true
        bind(InetSocketAddress(address, 0))
      }
    } catch (e: IOException) {
      multicastSocket.close()
      unicastSocket?.close()
      throw e
    }
  }
}

/*
 * Stores the caller's device callback on the parser, then loops on the IO dispatcher, pulling
 * datagrams from the channel held by the parser's service and handing each to
 * SsdpParser.processPacket. The callback has to be set before the loop starts, because decoded
 * devices are delivered only through it. Reception also stops when the service is null, when the
 * channel is closed, or when an error other than cancellation is thrown.
 */
package app.lambdas

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.ClosedReceiveChannelException
import kotlinx.coroutines.withContext
import ssdp.SsdpDevice
import java.net.DatagramPacket

suspend fun registerListener(parser: SsdpParser, callback: (SsdpDevice) -> Unit) {
    // Set before reception begins so that devices decoded from the very first packet already reach
    // this callback.
    parser.callback = callback
    // Receive packets on a background dispatcher
    withContext(Dispatchers.IO) {
        receivePackets(this, parser)
    }
}
private suspend fun receivePackets(scope: CoroutineScope, parser: SsdpParser) {
    try {
        while (h3.e_2.I0(scope)) {
            val callback = parser.service
            if(callback == null){
                println("ssdp No callback!")
                break
            }
            val channel = callback.scope
            if(channel.isClosedForReceive){
                println("Channel is closed for receive.")
                break // Exit the loop if the channel is closed
            }
            // receive suspends until a packet arrives; if the channel closes while waiting, the
            // ClosedReceiveChannelException handler below ends the loop.
            val packet = channel.receive()
            SsdpParser.processPacket(parser, packet as DatagramPacket)
        }
    } catch (e: ClosedReceiveChannelException) {
        println("Channel was closed. Stopping packet reception.")
    } catch (e: CancellationException) {
        // Rethrown so the enclosing withContext and its caller see the cancellation instead of the
        // generic handler below logging and swallowing it.
        throw e
    } catch (e: Exception) {
        println("An unexpected error occurred: ${e.message}")
    }
}

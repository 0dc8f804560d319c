package tasks

import input.InputPacket
import input.InputSenders

/**
 * A queued send of the headset-jack sender: plays [packet] when the sender starts it.
 */
class PendingTask(private val kind: Int, private val sender: InputSenders, private val packet: InputPacket) : Runnable {
    override fun run() {
        sender.play(packet)
    }
}

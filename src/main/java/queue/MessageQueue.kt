package queue

import java.util.concurrent.ConcurrentLinkedQueue

/**
 * Commands for the TV given while its connection is not ready yet; the connection runs them once it
 * is. While disabled, nothing is queued.
 */
object MessageQueue {

    @Volatile
    var enabled: Boolean = true

    private val pending = ConcurrentLinkedQueue<() -> Unit>()

    /**
     * Returns false when the queue is disabled and the command was not kept.
     */
    fun offer(command: () -> Unit): Boolean {
        if (!enabled) return false
        pending.add(command)
        return true
    }

    fun drain() {
        while (true) {
            val command = pending.poll() ?: return
            command()
        }
    }
}

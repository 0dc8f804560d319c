/*
 * Ends or repeats a discovery round once no discoverer is still running, counting each finished
 * round as one attempt.
 */
package app.search

class DiscoveryRetryCoroutine(private val manager: DiscoveryManager) {
    suspend fun run() {
        for (discoverer in manager.discoverers) {
            if (discoverer.running) {
                return
            }
        }

        manager.searching = false
        manager.attempt++

        val maxAttempts = manager.discoveryMode
        // A negative discoveryMode never stops discovery; otherwise, with mode 2, discovery stops
        // once the attempt counter reaches 2.
        if (maxAttempts >= 0 && manager.attempt >= maxAttempts) {
            manager.stopDiscovery()
            manager.releaseMulticastLock()
        } else {
            manager.startDiscoverers()
        }
    }
}

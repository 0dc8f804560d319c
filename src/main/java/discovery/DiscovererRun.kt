package discovery

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull

/**
 * Starts one discoverer for its timeoutMillis and returns at once; when the time is up the
 * discoverer is stopped, which reports to its listener.
 */
class DiscovererRun(
    private val discoverer: DiscoveryService,
    private val listener: DiscoveryCallback,
    private val context: Context
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        discoverer.callback = listener
        discoverer.running = true
        discoverer.discoveryJob = CoroutineScope(Dispatchers.IO).launch {
            try {
                withTimeoutOrNull(discoverer.timeoutMillis) {
                    discoverer.start(context)
                    awaitCancellation()
                }
            } finally {
                discoverer.stop()
            }
        }
    }
}

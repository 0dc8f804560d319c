package discovery

import android.content.Context
import android.os.Handler
import android.os.Looper
import kotlinx.coroutines.Job

/**
 * One way of finding services on the local network (NSD browsing, SSDP search). callback hears of
 * each service found and of the end of the search; running is true from the start until stop.
 */
abstract class DiscoveryService {
    @JvmField var callback: DiscoveryCallback? = null
    @JvmField val handler = Handler(Looper.getMainLooper())
    @JvmField var running = false
    @JvmField var discoveryJob: Job? = null

    /** callback and running under the names DiscoveryManager uses. */
    var listener: DiscoveryCallback?
        get() = callback
        set(value) {
            callback = value
        }
    val isRunning: Boolean
        get() = running

    /**
     * How long a search runs before it is stopped.
     */
    abstract val timeoutMillis: Long

    abstract suspend fun start(context: Context)

    abstract fun stop()
}

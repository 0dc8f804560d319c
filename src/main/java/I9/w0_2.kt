package I9

import java.util.concurrent.ThreadFactory
import java.util.concurrent.atomic.AtomicInteger

/** Thread factories of the transport code. */
object w0_2 {

    /** Daemon threads named by nameFormat filled with a running count (e.g. "grpc-okhttp-%d"). */
    @JvmStatic
    fun e(nameFormat: String): ThreadFactory {
        val count = AtomicInteger()
        return ThreadFactory { runnable ->
            Thread(runnable, String.format(nameFormat, count.getAndIncrement())).apply { isDaemon = true }
        }
    }
}

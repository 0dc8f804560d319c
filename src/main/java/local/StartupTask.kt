package local

/** Starts a part of a local cache: 0 its index manager, 1 its mutation queue. */
class StartupTask(private val cache: LocalCache, private val part: Int) : Runnable {

    override fun run() {
        if (part == 0) cache.indexManagerStarted = true else cache.mutationQueue.start()
    }
}

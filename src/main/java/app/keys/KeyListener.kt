package app.keys

/**
 * Told on the main thread before a key that changes what the TV shows is sent.
 */
interface KeyListener {
    fun onBeforeKeyDispatch()
}

package callbacks

/**
 * Something that answers a request through a callback.
 */
interface CallbackSource {
    fun prepare(callback: (Unit?) -> Unit)
}

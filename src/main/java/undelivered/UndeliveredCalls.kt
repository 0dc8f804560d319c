package undelivered

/**
 * Runs a channel's undelivered-element handler.
 */
object UndeliveredCalls {
    /**
     * Calls onUndelivered with element; what it throws comes back (added to previous when there is
     * one), null when it returns normally.
     */
    @JvmStatic
    fun callCatching(onUndelivered: (Any?) -> Any?, element: Any?, previous: Throwable?): Throwable? =
        try {
            onUndelivered(element)
            previous
        } catch (e: Throwable) {
            previous?.also { it.addSuppressed(e) } ?: RuntimeException("Exception in undelivered element handler for $element", e)
        }
}

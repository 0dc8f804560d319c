package support

/**
 * Checks of the coroutine channel helpers.
 */
object SupportUtils {
    /** Fails when value is null. */
    @JvmStatic
    fun check(value: Any?) {
        checkNotNull(value)
    }
}

package functions

/**
 * Callback function that always returns true.
 */
object ReturnTrueFunction : (Any?) -> Any? {

    /**
     * The argument is ignored, so any input, null included, gives true.
     */
    override fun invoke(value: Any?): Any? = true
}

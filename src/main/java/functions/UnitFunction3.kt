package functions

/**
 * Callback function that does nothing (a no-op with 3 parameters).
 */
object UnitFunction3 : (Any?, Any?, Any?) -> Unit {

    /**
     * All three arguments are ignored.
     */
    override fun invoke(first: Any?, second: Any?, third: Any?): Unit = Unit
}

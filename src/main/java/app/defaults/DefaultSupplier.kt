package app.defaults

/**
 * Reads Defaults.value on every call, so changes are seen.
 */
object DefaultSupplier : () -> Any? {
    override fun invoke(): Any? = Defaults.value
}

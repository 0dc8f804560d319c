package app.defaults

import app.defaults2.Defaults

/**
 * Reads Defaults.defaultValue on every call, so changes are seen.
 */
object DefaultSupplier : () -> Any? {
    override fun invoke(): Any? = Defaults.defaultValue
}

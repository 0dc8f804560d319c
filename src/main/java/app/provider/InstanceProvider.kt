/*
 * Supplier that returns the lazily created TvServiceRegistry value on each call, through one
 * shared instance.
 */
package app.provider

import builtins.loader.TvServiceRegistry

class InstanceProvider : () -> Any {
    override fun invoke(): Any {
        return TvServiceRegistry.lazyInstance.value
    }

    companion object {
        val instance by lazy { InstanceProvider() }
    }

}

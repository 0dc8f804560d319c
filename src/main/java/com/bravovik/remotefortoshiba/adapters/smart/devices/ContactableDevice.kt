/*
 * A device with a name and address, and the services found for it, kept free of duplicate
 * identifiers.
 */
package com.bravovik.remotefortoshiba.adapters.smart.devices

import discovery.PlaceholderSource

open class ContactableDevice(
    open var name: String,
    open var ip: String
) {

    var services: MutableList<PlaceholderSource> = mutableListOf()

    /** The device's address (ip), as DiscoveryManager keys its devices. */
    val ipAddress: String
        get() = ip

    /**
     * A duplicate identifier returns false and leaves the list unchanged.
     */
    fun addService(service: PlaceholderSource): Boolean {
        services.forEach {
            if (it.identifier == service.identifier) return false
        }
        services.add(service)
        return true
    }

    fun removeAllServices() {
        services.clear()
    }
}

/*
 * Extends a discovered device with a persisted map from service identifier to service type, plus
 * adapter and platform names and a random id. Services gathered in the inherited list are folded
 * into the map by convertDiscoveredServices. isAssociatedWith then matches a newly found service
 * against that map.
 */
package com.bravovik.remotefortoshiba.adapters.smart.devices.saveddevices

import com.bravovik.remotefortoshiba.adapters.smart.devices.ContactableDevice
import discovery.PlaceholderSource
import platform.Platform
import service.ServiceType
import java.util.UUID

class SavedContactableDevice(
    var adapterName: String,
    var platformName: String? = null,
    var serviceIdentifiers: MutableMap<String, ServiceType> = mutableMapOf(),  //services hashmap
    var id: String = generateId(),
    friendlyName: String,
    ip: String

) : ContactableDevice(friendlyName, ip) {

    companion object {
        /**
         * Default argument, so each construction without an id gets a fresh UUID string.
         */
        fun generateId(): String = UUID.randomUUID().toString()

        /**
         * The adapter the app's saved devices belong to.
         */
        const val ADAPTER_NAME = "ToshibaAdapter"
    }

    /**
     * A device for a service found on the network, known by the service's identifier.
     */
    constructor(service: PlaceholderSource) : this(ADAPTER_NAME, friendlyName = service.name, ip = service.ip) {
        // Records the service in the identifier map only, not in the inherited services list.
        addServiceIdentifier(service)
    }

    fun addServiceIdentifier(service: PlaceholderSource): Boolean {
        return addServiceIdentifier(service.identifier, service.type)
    }

    /**
     * The first type stored for an identifier is kept; a repeat returns false.
     */
    fun addServiceIdentifier(identifier: String, type: ServiceType): Boolean {
        if (!this.serviceIdentifiers.containsKey(identifier)) {
            serviceIdentifiers[identifier] = type
            return true
        }
        return false
    }

    fun convertDiscoveredServices(remove: Boolean) {
        // Walks backwards so removeAt(i) never shifts indices not yet visited; with size 3 it
        // visits 2, 1, 0.
        for (i in services.size-1 downTo 0) {
            if (addServiceIdentifier(services[i])) println("Added a new service identifier: ${services[i].identifier}")
            if (remove) services.removeAt(i)
        }
    }

    /**
     * Returns the first Platform whose platformName equals the stored name; null when the name is
     * null or nothing matches.
     */
    fun getPlatformType(): Platform? {
        this.platformName?.let { name ->
            return Platform.values().firstOrNull { it.platformName == name }
        }
        return null
    }

    /**
     * Only entries whose type equals the service's type are compared; the first match returns
     * true.
     */
    fun isAssociatedWith(service: PlaceholderSource): Boolean {
        for ((identifier, type) in this.serviceIdentifiers) {
            if (service.type == type) {
                val condition = when (type) {
                    // SSDP identifiers are compared after stripUuid; if either strip gives null,
                    // that entry is skipped and the loop goes on.
                    ServiceType.SSDP_SCAN -> {
                        val strippedService = PlaceholderSource.stripUuid(service.identifier)
                        val strippedIdentifier = PlaceholderSource.stripUuid(identifier)
                        if (strippedService != null && strippedIdentifier != null) {
                            strippedService == strippedIdentifier
                        } else {
                            println("There was an issue with stripping the uuid!")
                            continue
                        }
                    }
                    else -> service.identifier == identifier
                }
                if (condition) return true
            }
        }
        return false
    }

}

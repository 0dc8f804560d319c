package com.bravovik.remotefortoshiba.adapters.smart.devices.saveddevices

import json.JsonDeserializer
import json.JsonSerializer
import org.json.JSONObject
import service.ServiceType

/**
 * Writes a saved device as the JSON kept in preferences under the device's name.
 */
class SavedDeviceSerializer : JsonSerializer<SavedContactableDevice> {
    override val type = SavedContactableDevice::class.java

    override fun serialize(value: SavedContactableDevice): JSONObject {
        val identifiers = JSONObject()
        for ((identifier, serviceType) in value.serviceIdentifiers) {
            identifiers.put(identifier, serviceType.name)
        }
        return JSONObject()
            .put("id", value.id)
            .put("adapterName", value.adapterName)
            .put("platformName", value.platformName ?: JSONObject.NULL)
            .put("name", value.name)
            .put("ip", value.ip)
            .put("serviceIdentifiers", identifiers)
    }
}

/**
 * Reads the JSON written by SavedDeviceSerializer; identifiers of an unknown service type are
 * skipped.
 */
class SavedDeviceDeserializer : JsonDeserializer<SavedContactableDevice> {
    override val type = SavedContactableDevice::class.java

    override fun deserialize(json: JSONObject): SavedContactableDevice {
        val identifiers = mutableMapOf<String, ServiceType>()
        json.optJSONObject("serviceIdentifiers")?.let { map ->
            for (identifier in map.keys()) {
                ServiceType.values().firstOrNull { it.name == map.optString(identifier) }?.let {
                    identifiers[identifier] = it
                }
            }
        }
        return SavedContactableDevice(
            adapterName = json.getString("adapterName"),
            platformName = if (json.isNull("platformName")) null else json.optString("platformName"),
            serviceIdentifiers = identifiers,
            id = json.getString("id"),
            friendlyName = json.getString("name"),
            ip = json.getString("ip")
        )
    }
}

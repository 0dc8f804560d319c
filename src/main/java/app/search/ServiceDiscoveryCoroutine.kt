/*
 * Matches a discovered service to a saved device and reports the result to the manager, with a
 * null device when nothing matches. A matched device gets its MAC addresses stored for Wake-on-LAN
 * and its IP updated.
 */
package app.search

import com.bravovik.remotefortoshiba.adapters.smart.devices.saveddevices.SavedContactableDevice
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import discovery.PlaceholderSource as DiscoveredService
import saveddevices.DeviceManager
import storage.DeviceUpdateCoroutine
import app.wol.WakeOnLan

class ServiceDiscoveryCoroutine(
    private val service: DiscoveredService,
    private val manager: DiscoveryManager
) {
    suspend fun run() {
        // The saved list is read while holding the DeviceManager instance's lock.
        val device: SavedContactableDevice? = synchronized(DeviceManager.instance) {
            DeviceManager.instance.devices?.firstOrNull { it.isAssociatedWith(service) }
        }

        if (device == null) {
            manager.notifyDeviceState(service, null, false)
            return
        }

        service.macAddresses()?.let { macAddresses ->
            WakeOnLan.saveMacAddresses(device.name, device.ip, macAddresses)
        }

        // ipChanged must be taken before device.ip is overwritten.
        val ipChanged = device.ip != service.ip
        device.ip = service.ip

        if (!manager.ready) {
            println("Service discovery write illegal!")
        }

        // When the manager is not ready, && skips addServiceIdentifier and nothing is persisted,
        // though the new IP stays in memory.
        if (manager.ready && (device.addServiceIdentifier(service) || ipChanged)) {
            println("Service Discovery: New service added: ${service.name}")
            // The device is persisted on the IO dispatcher; if that update returns false, no
            // notification is sent.
            if (withContext(Dispatchers.IO) { DeviceUpdateCoroutine(device, DeviceManager.instance).run(this) }) {
                manager.notifyDeviceState(service, device, ipChanged)
            }
            return
        }

        manager.notifyDeviceState(service, device, ipChanged)
    }
}

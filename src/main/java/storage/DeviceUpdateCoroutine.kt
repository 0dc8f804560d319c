package storage

import app.network3.NetworkUtils
import com.bravovik.remotefortoshiba.adapters.smart.devices.saveddevices.SavedContactableDevice
import kotlinx.coroutines.CoroutineScope
import saveddevices.DeviceManager

/**
 * Stores a saved device again after discovery changed it (its ip or its service identifiers);
 * true when the device was written.
 */
class DeviceUpdateCoroutine(
    private val device: SavedContactableDevice,
    private val manager: DeviceManager
) {
    suspend fun run(scope: CoroutineScope): Boolean {
        val error = with(NetworkUtils) { device.saveDevice() }
        if (error != null) {
            println("Error updating device: ${error.message}")
            return false
        }
        val cached = manager.devices ?: return true
        // The cached entry with the same id is replaced, so the list shows the new values.
        val index = cached.indexOfFirst { (it as SavedContactableDevice).id == device.id }
        if (index >= 0) cached[index] = device
        return true
    }
}

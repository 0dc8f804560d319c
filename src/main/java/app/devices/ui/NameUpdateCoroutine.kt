package app.devices.ui

import com.bravovik.remotefortoshiba.adapters.smart.devices.saveddevices.SavedContactableDevice
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Removes the device by name off the main thread.
 */
suspend fun updateName(adapter: EditableDeviceAdapter, dev: SavedContactableDevice) {
    val adapterRepository = adapter.repository
    val name = dev.name
    // The shown list loses the row on the main thread; the stored record goes off it.
    adapterRepository.devices?.remove(dev)
    adapter.notifyDataSetChanged()
    withContext(Dispatchers.IO) {
        adapterRepository.removeDevice(name)
    }
    // Runs back on the caller's context, so when called from Main it may touch views and notify
    // the callback.
    adapter.notifyDataSetChanged()
    adapter.callback?.onSavedDevicesChanged()
}

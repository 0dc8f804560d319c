/*
 * Renames the device with the given ip off the main thread, and refreshes all rows only when the
 * rename reports success.
 */
package app.devices.ui

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun updateIp(adapter: EditableDeviceAdapter, name: String, ip: String) {
    val adapterRepository = adapter.repository
    val completed = withContext(Dispatchers.IO) {
        adapterRepository.renameDevice(ip, name)
    }
    if (completed)
        adapter.notifyDataSetChanged()
}

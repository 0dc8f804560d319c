package app.devices.ui

import com.bravovik.remotefortoshiba.adapters.smart.devices.saveddevices.SavedContactableDevice

/**
 * The screen of the saved-devices list: a device was picked, or the list changed.
 */
interface SearchCallback {
    fun onResultReceived(device: SavedContactableDevice)
    fun onSavedDevicesChanged()
}

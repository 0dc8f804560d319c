package app.search

import com.bravovik.remotefortoshiba.adapters.smart.devices.saveddevices.SavedContactableDevice
import connection.ConnectionType
import discovery.PlaceholderSource

/**
 * Receives the results of DiscoveryManager on the main thread: every service found, the saved
 * devices that the services belong to, and the end of the search.
 */
interface DiscoveryListener {

    fun onDiscoveryStarted() {}

    fun onServiceFound(service: PlaceholderSource) = onServiceResolved(service)

    /**
     * A service belongs to the saved device; changed tells that the device's address changed.
     */
    fun onDeviceStateChanged(service: PlaceholderSource, device: SavedContactableDevice, changed: Boolean) =
        onDeviceFound(service, device, changed)

    // The same two events under the names the connection screen's view model gives them.

    fun onServiceResolved(service: PlaceholderSource) {}

    fun onDeviceFound(service: PlaceholderSource, device: SavedContactableDevice, changed: Boolean) {}

    fun onDiscoveryStopped()

    fun onConnectionChanged(status: ConnectionType) {}

    fun onSearchFinished() {}
}

package app.search

import com.bravovik.remotefortoshiba.adapters.smart.devices.ContactableDevice
import com.bravovik.remotefortoshiba.search.SearchActivityNew
import connect.ConnectionReferer

/** Opens the connection screen for a device chosen on the search screen (SearchActivityNew.connectTo). */
fun SearchActivityNew.connectToDevice(device: ContactableDevice, isDiscovered: Boolean, referer: ConnectionReferer) =
    connectTo(device, isDiscovered, referer)

/** Shows the "no devices found" label when the available list is empty. */
fun SearchActivityNew.updateEmptyState(empty: Boolean) = setNoDevicesLabelVisible(empty)

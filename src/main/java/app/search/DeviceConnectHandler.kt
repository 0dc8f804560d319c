/*
 * Handles a tap on a found device: stops the running search, passes the connected_at_least_once
 * preference to Prefs.booleanPref, then has the search screen connect to the device as an
 * available-device connection.
 */
package app.search

import com.bravovik.remotefortoshiba.adapters.smart.devices.ContactableDevice
import com.bravovik.remotefortoshiba.search.SearchActivityNew
import connect.ConnectionReferer
import com.bravovik.remotefortoshiba.App as ContextProvider
import app.prefs.PrefsStore as Prefs

class DeviceConnectHandler(
    private val receiver: SearchActivityNew
) : (ContactableDevice) -> Unit {
    override fun invoke(device: ContactableDevice) {
        SearchActivityNew.stopSearch()
        Prefs.booleanPref(ContextProvider.get(), "connected_at_least_once")
        receiver.connectToDevice(device, true, ConnectionReferer.AVAILABLE_DEVICE)
    }
}

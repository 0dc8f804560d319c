package cast

import com.bravovik.remotefortoshiba.adapters.smart.devices.ContactableDevice

/**
 * The device picked to connect to, handed from the screen that picks it to the connection screen.
 */
object CastHelper {
    @JvmField
    var selectedDevice: ContactableDevice? = null
}

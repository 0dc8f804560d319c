package manual

import android.content.Intent
import cast.CastHelper
import com.bravovik.remotefortoshiba.adapters.smart.devices.ContactableDevice
import com.bravovik.remotefortoshiba.connect.ConnectionActivity
import com.bravovik.remotefortoshiba.manualconnection.ManualConnectionActivity
import connect.ConnectionReferer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import saveddevices.DeviceManager

/**
 * Connects to the IP address typed on the manual screen: the connection screen opens for the saved
 * device at that address (woken first, as it has its MACs), or for a new device named by the
 * address, connected to at once as a discovered one is.
 */
class ManualConnectTask(
    private val address: String,
    private val activity: ManualConnectionActivity
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val saved = withContext(Dispatchers.IO) { DeviceManager.instance.findDeviceByIp(address) }
        CastHelper.selectedDevice = saved ?: ContactableDevice(address, address)
        val intent = Intent(activity, ConnectionActivity::class.java)
        intent.putExtra("connection_referer", ConnectionReferer.SEARCH)
        intent.putExtra("is_device_discovered", saved == null)
        activity.startActivity(intent)
    }
}

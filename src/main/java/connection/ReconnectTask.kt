package connection

import app.device.connect.ConnectionViewModel
import com.bravovik.remotefortoshiba.App
import com.bravovik.remotefortoshiba.adapters.smart.devices.ContactableDevice
import kotlinx.coroutines.CoroutineScope

/**
 * Connects the adapter again to the device of the last connection attempt, after releasing the
 * current connection. Nothing happens when that device or the adapter's context is unknown.
 */
class ReconnectTask(private val viewModel: ConnectionViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val name = App.preferences.getString("last_connection_attempt_device_name", null)
        val ip = App.preferences.getString("last_connection_attempt_device_ip", null)
        val context = viewModel.context
        if (name == null || ip == null || context == null) return
        viewModel.releaseConnection()
        ContactDeviceTask(viewModel, context, ContactableDevice(name, ip))(scope)
    }
}

package connection

import android.content.Context
import app.device.connect.ConnectionViewModel
import app.device.connect.DeviceConnectCoroutine
import com.bravovik.remotefortoshiba.adapters.smart.devices.ContactableDevice
import kotlinx.coroutines.CoroutineScope

/**
 * Has the adapter connect to the device: its attempts start again from the first connection way.
 */
class ContactDeviceTask(
    private val viewModel: ConnectionViewModel,
    private val context: Context,
    private val device: ContactableDevice
) : suspend (CoroutineScope) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope) {
        (DeviceConnectCoroutine(viewModel, context, device, null) as suspend CoroutineScope.() -> Unit)(scope)
    }
}

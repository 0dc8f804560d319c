package app.device.connect

import android.content.Context
import com.bravovik.remotefortoshiba.adapters.smart.devices.ContactableDevice
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The connect job that DeviceConnectCoroutine launches: connects the adapter to the device.
 */
class ConnectDeviceContinuation(
    private val owner: ConnectionViewModel,
    private val context: Context,
    private val device: ContactableDevice,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        owner.connectDevice(context, device)
    }
}

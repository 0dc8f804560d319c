package connect

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.callbacks.BaseViewModel
import app.callbacks.Connected
import app.callbacks.ConnectionException
import app.callbacks.StopReason
import app.device.connect.ConnectionViewModel as WakeableConnection
import app.device.connect.DeviceConnectCoroutine
import com.bravovik.remotefortoshiba.App
import com.bravovik.remotefortoshiba.R
import com.bravovik.remotefortoshiba.adapters.smart.devices.ContactableDevice
import com.bravovik.remotefortoshiba.adapters.smart.devices.saveddevices.SavedContactableDevice
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import platform.Platform
import saveddevices.DeviceManager
import storage.DeviceUpdateCoroutine

/**
 * Reconnect attempts made after a failure that may be tried again, before the failure is shown.
 */
const val MAX_RECONNECT_ATTEMPTS = 2

/**
 * Connecting: remembers the device being tried, observes the adapter's status for the screen's
 * lifetime, starts the connection timer and has the adapter connect.
 */
@Suppress("UNCHECKED_CAST")
suspend fun ConnectIo(
    viewModel: ConnectionViewModel,
    context: Context,
    connection: BaseViewModel,
    owner: LifecycleOwner,
    device: ContactableDevice,
    host: ProtocolHolder
) {
    App.preferences.putString("last_connection_attempt_device_name", device.name)
    App.preferences.putString("last_connection_attempt_device_ip", device.ip)
    connection.init(context, host.lifecycleScope)
    connection.liveState.removeObserver(viewModel.connectCallback)
    connection.liveState.observe(owner, viewModel.connectCallback)

    val adapter = connection as? WakeableConnection ?: return
    coroutineScope {
        (TimerStartContinuation(adapter.retryTimeoutMillis, viewModel, null) as suspend CoroutineScope.() -> Unit)(this)
        (DeviceConnectCoroutine(adapter, context, device, null) as suspend CoroutineScope.() -> Unit)(this)
    }
}

/**
 * Connected on the given platform: the device is saved (or updated) with its platform, the
 * adapter's status is no longer observed and the screen is told.
 */
suspend fun PairingResultHandler(viewModel: ConnectionViewModel, platform: Platform) {
    viewModel.cancelScan()
    val device = viewModel.device ?: return
    val connection = viewModel.connection ?: return
    val manager = DeviceManager.instance
    val known = device as? SavedContactableDevice ?: manager.findDeviceByIp(device.ip)
    val saved = known ?: SavedContactableDevice(
        SavedContactableDevice.ADAPTER_NAME, friendlyName = device.name, ip = device.ip
    ).also { it.services.addAll(device.services) }
    saved.platformName = platform.platformName
    saved.convertDiscoveredServices(true)
    if (known == null) manager.addDevice(saved) else coroutineScope { DeviceUpdateCoroutine(saved, manager).run(this) }
    App.preferences.putString("last_used_device_name", saved.name)
    App.savedDevice = saved
    viewModel.runOnMainThread()
    viewModel.postUiState(Connected(connection, saved))
}

/**
 * Stops the running attempt: the adapter's status is no longer observed and its connection is
 * released. A changed address reconnects to the new one; a timeout ends in a failure.
 */
suspend fun StopConnectionMain(viewModel: ConnectionViewModel, reason: StopReason) {
    viewModel.connectJob?.cancel()
    viewModel.runOnMainThread()
    (viewModel.connection as? WakeableConnection)?.releaseConnection()
    when (reason) {
        StopReason.DEVICE_ADDRESS_CHANGED -> viewModel.transitionTo(AddressChanged)
        StopReason.TIMEOUT -> viewModel.transitionTo(
            ConnectionFailedState(Exception(viewModel.context.getString(R.string.connection_timed_out)), false)
        )
        else -> {}
    }
}

/**
 * A failed attempt: tried again while attempts are left and the failure allows it, else shown.
 */
suspend fun ErrorTask(viewModel: ConnectionViewModel, tryAgain: Boolean, exception: Exception) {
    viewModel.runOnMainThread()
    (viewModel.connection as? WakeableConnection)?.releaseConnection()
    if (tryAgain && viewModel.connectAttempts < MAX_RECONNECT_ATTEMPTS) {
        viewModel.transitionTo(TryingToReconnect)
    } else {
        viewModel.postUiState(ConnectionException(exception))
    }
}

/**
 * After an address change: connects again, to the device's new address.
 */
fun LoadAndInvokeContinuation(viewModel: ConnectionViewModel) {
    viewModel.transitionTo(PrepareToConnect)
}

/**
 * On the main thread: the adapter's status is no longer observed.
 */
@Suppress("UNCHECKED_CAST")
suspend fun MainThreadTask(viewModel: ConnectionViewModel) {
    coroutineScope {
        (ObserverRemovalContinuation(viewModel, null) as suspend CoroutineScope.() -> Unit)(this)
    }
}

/**
 * The connection timer that TimerStartContinuation launches.
 */
class TimeoutCheckCoroutine(
    private val timeoutMillis: Long,
    private val viewModel: ConnectionViewModel,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        checkTimeout(scope, timeoutMillis, viewModel)
    }
}

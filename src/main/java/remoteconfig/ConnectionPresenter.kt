/*
 * Implements the same listener interface as ConnectionManager and turns each callback into an
 * action on the view's props, mostly dispatched ViewActions or posted live states. connect()
 * stores shared preferences in ConfigStore and loads configuration on the IO dispatcher. It then
 * hands the connector attempts to connectionManager, which calls back here with progress, errors
 * and the connected type. connectionManager must be assigned before connect() runs, and most
 * callbacks have no effect while view or its props are null.
 */
package remoteconfig

import android.content.Context
import app.callbacks.ConnectedToPlatform
import app.callbacks.DisconnectReporter
import app.callbacks.UpdatingStatus
import app.callbacks.ViewAction
import app.cast.AndroidTvRemoteDevice
import app.connection2.ServiceListener
import app.util.AppHelper
import app.wol.WakeOnLan
import com.bravovik.remotefortoshiba.adapters.smart.devices.ContactableDevice
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import platform.Platform

class ConnectionPresenter : ServiceListener {

    var view: RadioChangeListener? = null
    lateinit var connectionManager: ConnectionManager

    override fun clear() {
        (view as AndroidTvRemoteDevice?)?.props?.dispatch(ViewAction.POP_OPEN_KEYBOARD)
    }

    override fun finish() {
        val v = view as AndroidTvRemoteDevice? ?: return
        val vm = v.props ?: return
        // startJob runs in the props' scope on the main dispatcher; nothing happens if that scope
        // is null.
        vm.scope?.launch(Dispatchers.Main){
            v.startJob()
        }
    }

    override fun start() {
        (view as AndroidTvRemoteDevice?)?.props?.showConnectionDialog()
    }

    override fun stop() {
        (view as AndroidTvRemoteDevice?)?.props ?.dispatch(ViewAction.ON_STOP_VOICE_COMMAND_CLICK)
    }

    override fun getEntries(): List<String>? {
        // With no view, no MAC addresses are offered, so the manager skips the Bluetooth wake-up
        // and reports the error.
        if (view == null) return null
        val name = AppHelper.getPrefs().getString("last_connection_attempt_device_name", null)
        val ip = AppHelper.getPrefs().getString("last_connection_attempt_device_ip", null)
        // Both the name and the IP of the last attempted device must be saved; otherwise there are
        // no entries.
        val device = if (name != null && ip != null) ContactableDevice(name, ip) else null
        return if (device != null) {
            WakeOnLan.loadMacAddresses(device.name, device.ip)
        } else {
            null
        }
    }

    /**
     * Failure handling for attempts lives in ConnectionManager.fail; nothing is done here.
     */
    override fun fail(e: Exception?, retry: Boolean) {
    }

    override fun setName(newStatus: String) {
        (view as AndroidTvRemoteDevice?)?.props?.liveState?.postValue(UpdatingStatus(newStatus))
    }

    override fun pause() {
        (view as AndroidTvRemoteDevice?)?.props?.dispatch(ViewAction.ON_START_VOICE_COMMAND_CLICK)
    }

    override fun resume() {
        (view as AndroidTvRemoteDevice?)?.props?.dispatch(ViewAction.CLOSE_KEYBOARD)
    }

    override fun onError(e: Exception?) {
        val v = view as AndroidTvRemoteDevice? ?: return
        val e = (e ?: Exception("Unknown"))
        val vm = v.props ?: return
        // The disconnect report runs on the main dispatcher inside the props' scope.
        vm.scope?.launch(Dispatchers.Main){
            DisconnectReporter(vm, e, false, null).invokeSuspend(Unit)
        }
    }

    override fun apply2(connectorType: RemoteSession) {
        val v = view as AndroidTvRemoteDevice? ?: return
        // Maps the connected session type to the platform value posted to the view.
        val platform = when (connectorType) {
            RemoteSession.GTV1_0 -> Platform.USER_PLATFORM_GOOGLE_TV_1
            RemoteSession.POLO -> Platform.USER_PLATFORM_ANDROID_TV_POLO
        }
        v.props?.liveState?.postValue(ConnectedToPlatform(platform))
    }

    /**
     * Returning null without a view makes the manager fall back to a generated device id.
     */
    override fun getName(): String? = if (view != null) AppHelper.getDeviceName() else null

    override fun reportError(e: Exception?) {
        val v = view as AndroidTvRemoteDevice? ?: return
        val e = (e ?: Exception("Unknown"))
        v.props?.onConnectionFailed(e)
    }

    suspend fun connect(context: Context, serviceName: String, serviceInfo: String) {
        val sharedPrefs = context.getSharedPreferences("feeder_sp_1.0", Context.MODE_PRIVATE)
        ConfigStore.prefs = sharedPrefs
        try {

            setName("Gathering resources...")

            // Configuration is loaded off the main thread; a returned error stops the flow before
            // any connector is created.
            val error = withContext(Dispatchers.IO) {
                ConfigLoader.load(ConfigStore.instance)
            }
            if (error != null) {
                reportError(error)
                return
            }

            setName("Building first connection...")
            // let the manager try the bluetooth wake-up again if every connector fails
            connectionManager.bluetoothScanned = false
            connectionManager.connectToConnectors(
                    context,
                    serviceName,
                    serviceInfo
            )
        } catch (e: CancellationException) {
            // Rethrown so that coroutine cancellation propagates instead of being reported as a
            // connection failure.
            throw e
        } catch (e: Exception) {
            // Any other exception from loading or from the connector attempts is reported as a
            // connection failure.
            println(e)
            reportError(e)
        }
    }
}

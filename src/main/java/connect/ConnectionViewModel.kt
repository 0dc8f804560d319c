/*
 * Drives a connection to one device as a state machine. transitionTo records the new
 * ConnectionState and runs that state's step, which often launches a coroutine task that calls
 * transitionTo again. The class also listens to discovery, so device sightings and resolved
 * services feed back into the machine. A first sighting during wake-up leads to connecting, and an
 * address change stops the connection. UI state goes out through stateLiveData with postValue, so
 * any thread may publish. device, connection, deviceDiscovered and deviceChanged are shared by the
 * listener callbacks, the state steps and the tasks.
 */
package connect

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.callbacks.AddressChanged as AddressChangedState
import app.callbacks.BaseViewModel
import app.connection.ConnectionHandler
import app.callbacks.ConnectionIdle as IdleState
import app.callbacks.LoadingState
import app.callbacks.PausedState
import app.callbacks.PrepareToConnect as PrepareToConnectState
import app.callbacks.StopReason
import app.callbacks.TryingToReconnect as TryingToReconnectState
import app.callbacks.ViewEvent as UiState
import app.device.connect.ConnectionViewModel as WakeableConnection
import discovery.PlaceholderSource as ServiceEntry
import app.remote.observers.StatusObserver
import app.search.DiscoveryListener
import app.search.DiscoveryManager
import app.state.ConnectionState
import app.wol.WakeOnLan
import connect.ConnectedState as PairingResult
import connect.ConnectionFailedState as ResetTask
import com.bravovik.remotefortoshiba.R
import com.bravovik.remotefortoshiba.adapters.smart.devices.ContactableDevice
import com.bravovik.remotefortoshiba.adapters.smart.devices.saveddevices.SavedContactableDevice
import com.bravovik.remotefortoshiba.connect.ConnectionActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * A null pvHost makes the Connecting step post the loading state and return without connecting.
 */
class ConnectionViewModel(application: Application, val pvHost: ProtocolHolder?) :
    AndroidViewModel(application), DiscoveryListener {

    /** DiscoveryListener implementation */

    override fun onDiscoveryStopped() {}

    override fun onDeviceFound(
        newDevice: ServiceEntry, detectedDevice: SavedContactableDevice, addressChanged: Boolean
    ) {
        // Only a saved device is matched against the detected one; for any other device, or none,
        // the callback does nothing.
        val localDevice = device as? SavedContactableDevice ?: return
        if (localDevice.id != detectedDevice.id) return
        if (addressChanged) {
            DiscoveryManager.instance.rescan(false)
            // Set so that the next PrepareToConnect does not start discovery again for the
            // replaced device.
            deviceChanged = true
            device = detectedDevice
            transitionTo(StopConnectionState(StopReason.DEVICE_ADDRESS_CHANGED))
        } else if (!deviceDiscovered) {
            deviceDiscovered = true
            println("Device discovered!")

            // A device found during wake-up goes back through PrepareToConnect, which now sees
            // deviceDiscovered and moves on to Connecting.
            if (state == WakingUp) {
                println("-- Status is wake up! Changing to connect!")
                transitionTo(PrepareToConnect)
            }
        }
    }

    override fun onServiceResolved(newDevice: ServiceEntry) {
        val contactableDevice = device ?: return
        // A resolved service is attached only when its address equals the current device's ip; all
        // others are dropped.
        if (contactableDevice.ip == newDevice.address) {
            contactableDevice.addService(newDevice)
        }
    }

    /** Properties */

    @JvmField val stateLiveData = MutableLiveData<UiState>(IdleState.INSTANCE)

    /**
     * When this is null, the PrepareToConnect, Connecting and TryingToReconnect steps post the
     * loading state and return.
     */
    @JvmField var connection: BaseViewModel? = null
    var device: ContactableDevice? = null
    /**
     * Starts Idle, and within this class only transitionTo writes it.
     */
    var state: ConnectionState = Idle

    var deviceChanged = false
    var deviceDiscovered = false

    /**
     * Holds the job launched by the Connecting step.
     */
    var connectJob: Job? = null
    /**
     * Cancelled by cancelScan on stop and on failure; nothing in this class assigns it.
     */
    @JvmField var scanJob: Job? = null
    var isScanning = false
    /**
     * PrepareToConnect resets this to 0, and TryingToReconnect increments it before posting, so
     * the first retry reports 1 and the second reports 2.
     */
    var connectAttempts = 1
    var connectionHandler: ConnectionHandler? = null

    @JvmField val connectCallback = StatusObserver(this, 1)

    /**
     * Transitions to the next state of connection
     */
    fun transitionTo(newState: ConnectionState) {
        // ignore a transition into the current state
        if (state == newState) return
        // The state is stored before its step runs. A nested transition from inside the step
        // therefore replaces it. TryingToReconnect stores itself and then moves to WakingUp, which
        // is allowed only because the state is no longer WakingUp.
        state = newState

        when (newState) {
            Idle -> {
                println("Idle. Doin' nothin'")
            }

            PrepareToConnect -> {
                println("--- _prepareToConnect: Prepare to connect...")
                // Starts the attempt count afresh for this connection run.
                connectAttempts = 0

                val currentDevice = device
                // Only the UI is updated here; state stays PrepareToConnect, so a repeated
                // PrepareToConnect is ignored until another state comes in.
                if (connection == null || currentDevice == null) {
                    postIdle()
                    return
                }

                val conMgr =
                    context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

                // On API 23 and above the active network's capabilities are checked, and older
                // versions use the NetworkInfo type. Having no active network counts as not on
                // Wi-Fi.
                val isWifiConnected = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    val network = conMgr.activeNetwork
                    val capabilities = conMgr.getNetworkCapabilities(network)
                    capabilities?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ?: false
                } else {
                    val networkInfo = conMgr.activeNetworkInfo
                    networkInfo != null && networkInfo.type == ConnectivityManager.TYPE_WIFI
                }

                if (isWifiConnected) {
                    stateLiveData.postValue(PrepareToConnectState(currentDevice))
                    // Discovery starts only if the device's address has not changed and no scan is
                    // already running. This object becomes the listener, so onDeviceFound reaches
                    // this machine.
                    if (!deviceChanged) {
                        println("_prepareToConnect: Starting scan...")

                        with(DiscoveryManager.instance) {
                            if (!scanning) {
                                listener = this@ConnectionViewModel
                                startDiscovery(context, -1, false, false)
                            }
                        }
                    }
                    // A device already seen is connected to directly; otherwise it is woken first.
                    if (deviceDiscovered) {
                        println("_prepareToConnect: toggling connect")
                        transitionTo(Connecting)
                    } else {
                        println("_prepareToConnect: toggling WakeUp")
                        transitionTo(WakingUp)
                    }
                } else {
                    // Without Wi-Fi the run fails with tryAgain set to false.
                    transitionTo(
                        ResetTask(
                            Exception(context.getString(R.string.wifi_not_connected)), false
                        )
                    )
                }
            }

            WakingUp -> {
                println("--- _wakeUp: Trying to wake up and connect!")
                // The wake-up runs on the IO dispatcher, so transitionTo returns at once.
                viewModelScope.launch(Dispatchers.IO) {
                    wakeUpDevice()
                }
            }

            Connecting -> {
                println("--- _connect: Starting connect procedure!")
                val ctx = context
                val currentConnection = connection
                val currentDevice = device
                val protocolActivity = pvHost as ConnectionActivity?

                if (currentDevice == null || currentConnection == null || protocolActivity == null) {
                    postIdle()
                    return
                }

                // ConnectIo runs on the main dispatcher, and its job is kept in connectJob.
                connectJob = viewModelScope.launch(Dispatchers.Main) {
                    ConnectIo(
                        this@ConnectionViewModel, ctx, currentConnection, protocolActivity,
                        currentDevice, protocolActivity
                    )
                }
            }

            is PairingResult -> {
                // The result carried by the PairingResult state goes to the handler on the IO
                // dispatcher.
                viewModelScope.launch(Dispatchers.IO) {
                    PairingResultHandler(this@ConnectionViewModel, newState.result)
                }
            }

            is StopConnectionState -> {
                println("-------------------------------------------------------------------------")
                println("----------------- Connection stopped. Reason ${newState.reason}! -----------------")
                println("-------------------------------------------------------------------------")

                // The scan job is cancelled before the stop task is launched.
                cancelScan()

                viewModelScope.launch(Dispatchers.IO) {
                    StopConnectionMain(this@ConnectionViewModel, newState.reason)
                }
            }

            is ResetTask -> {
                println("---_connectionFailed: called with ${newState.exception.localizedMessage}. Try again? ${newState.tryAgain}")
                // Paused is posted right away, before ErrorTask runs on the main dispatcher with
                // the retry flag and the exception.
                stateLiveData.postValue(PausedState.INSTANCE)

                cancelScan()
                viewModelScope.launch(Dispatchers.Main) {
                    ErrorTask(this@ConnectionViewModel, newState.tryAgain, newState.exception)
                }
            }

            TryingToReconnect -> {
                println("---_tryToReconnect called")
                if (connection == null || device == null) {
                    postIdle()
                    return
                }
                // The count is incremented before posting; for example, after PrepareToConnect set
                // it to 0, the first retry posts 1.
                stateLiveData.postValue(TryingToReconnectState(++connectAttempts))
                println("---_tryToReconnect connection try: $connectAttempts. Toggle wakeUp")
                transitionTo(WakingUp)
            }

            AddressChanged -> {
                val contactableDevice = device
                if (contactableDevice == null) {
                    postIdle()
                } else {
                    stateLiveData.postValue(AddressChangedState(contactableDevice))
                    // Marking the device discovered makes a later PrepareToConnect go straight to
                    // Connecting and makes wakeUpDevice return at once.
                    deviceDiscovered = true
                    viewModelScope.launch(Dispatchers.IO) {
                        LoadAndInvokeContinuation(this@ConnectionViewModel)
                    }
                }
            }

            else -> {}
        }
    }

    /** Connection components handler */

    suspend fun runOnMainThread() {
        // Switches to the main dispatcher and suspends the caller until MainThreadTask finishes.
        withContext(Dispatchers.Main) {
            MainThreadTask(this@ConnectionViewModel)
        }
    }

    suspend fun wakeUpDevice() {
        // wake on LAN is only attempted for this connection type
        val wakeableConnection = connection as? WakeableConnection
        val currentDevice = device

        // Also returns when there is no device or the device was already discovered, so a sighting
        // during the wait skips the wake-up.
        if (wakeableConnection == null || currentDevice == null || deviceDiscovered) {
            println("_wakeUp: Device already discovered. Exiting!")
            return
        }

        // In the callback, discovery is started again for a saved device, and then Connecting is
        // entered whether or not the device is saved.
        WakeOnLan.secondaryInstance.wakeDevice(wakeableConnection, currentDevice,
            callback = { callback ->
                callback.let {
                    // 1. advances device search
                    (device as? SavedContactableDevice)?.let { savedDevice ->
                        run {
                            DiscoveryManager.instance.startDiscovery(context, 2)
                        }
                    }
                    // 2. initiate a try to connect
                    transitionTo(Connecting)
                }
            })
        println("_wakeUp: wake up sequence ended!")
    }

    /** Utility functions */

    val context: Context
        get() = getApplication<Application>().applicationContext

    /**
     * Only publishes the loading UI state; the state field keeps its current value.
     */
    fun postIdle() {
        postUiState(LoadingState.INSTANCE)
    }

    fun postUiState(uiState: UiState) {
        // postValue can be called from any thread. When several posts come before the main thread
        // runs, observers receive only the last one.
        stateLiveData.postValue(uiState)
    }

    fun cancelScan() {
        // Does nothing when no scan job is set.
        scanJob?.cancel()
    }
}

/*
 * Connects to a TV by trying connection ways in order: an Android TV remote device wired to a
 * presenter and manager first, then a fallback source. The chosen connector is kept in one field
 * that the send, check and release methods all use. Each reported failure counts as one attempt
 * and relaunches the connect with the last attempted device read from preferences, until the
 * attempt limit ends in a Failed state. Status, errors and dialog requests all reach the UI
 * through liveState.
 */
package app.device.connect

import android.content.Context
import androidx.lifecycle.MutableLiveData
import app.adapter.AdapterHolder
import app.callbacks.BaseViewModel
import app.callbacks.Failed
import app.callbacks.IdleAfterError
import app.callbacks.IdleState
import app.callbacks.NegativeClickHandler
import app.callbacks.PopDialogAction
import app.callbacks.UpdatingStatus
import app.cast.AndroidTvRemoteDevice
import app.cast.CastDataSource
import app.cast2.CastSessionManager
import app.command.RemoteCommandSender
import app.command.ResourceProvider
import app.connection.ConnectionAction
import app.connection.ConnectionHandler
import app.session.ConnectionAware
import categories.CategoryType
import features.FeatureType
import app.ui.binding.DialogBinding
import app.remote.ir.DeviceListener
import app.dialog.DialogConfig
import app.ext.setTextRes
import app.network.VidaaRemote as FallbackDataSource
import remoteconfig.ConnectionManager
import remoteconfig.ConnectionPresenter
import app.connection.ConnectionNotifier
import app.connection.session.ConnectionSession
import app.util.AppHelper
import com.bravovik.remotefortoshiba.App
import com.bravovik.remotefortoshiba.R
import com.bravovik.remotefortoshiba.adapters.smart.devices.ContactableDevice
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import remote.Action
import remote.RemoteSourceImpl
import dralelia.RemoteSourceApi
import app.view.TextInputDialog

class ConnectionViewModel : BaseViewModel(), ConnectionAware, ConnectionNotifier, ConnectionHandler, AdapterHolder {

    @get:JvmName("deviceListenerField")
    val deviceListener = DeviceListener(this, 1)
    val stateHolder = RemoteSourceImpl().also {
        it.viewModel = this
    }
    val errorHolder = Action(this)
    val channelHolder = RemoteSourceImpl(this)
    val scanHolder = RemoteSourceImpl(this)
    val fileHolder = CastSessionManager(this)

    // region Fields
    var connector: CastDataSource? = null
    /**
     * Holds the retry coroutine launched by onConnectionFailed, so releaseConnection can cancel
     * it.
     */
    @JvmField var connectJob: Job? = null
    /**
     * Both selects the connection way in connectWay and counts failures in onConnectionFailed.
     */
    @JvmField var attemptCount = 0
    val retryTimeoutMillis = 90_000L
    val maxAttempts = 2
    // endregion

    init {
        // The state starts as IdleAfterError, not IdleState.
        liveState = MutableLiveData(IdleAfterError.INSTANCE)
    }

    // region Adapter Holder
    fun getRemoteSource(): RemoteSourceApi {
        return stateHolder
    }

    //endregion
    // region Connection Notifier
    fun getDeviceListener(): DeviceListener {
        return deviceListener
    }

    @Suppress("UNCHECKED_CAST")
    override fun getFeatureButtons(): ArrayList<FeatureType> {
        // Yields a new empty list when there is no connector or its list is null.
        return connector?.castDevices as ArrayList<FeatureType>? ?: ArrayList()
    }

    @Suppress("UNCHECKED_CAST")
    override fun getCategoryButtons(): ArrayList<CategoryType> {
        return connector?.castHistory as ArrayList<CategoryType>? ?: ArrayList()
    }

    override fun getAdapter(): Any {
        return this
    }

    // endregion
    // region Connection Aware
    // Text goes through the remote source, pointer keys through the device listener (key names to sendKey).
    override val inputSession: RemoteSourceApi?
        get() = getRemoteSource()

    override val keyMapping: app.session.ConnectionAction?
        get() = deviceListener

    /** Resuming the connection (the smart screen's first load) connects again to the last attempted device. */
    override suspend fun handleAction(): Any? = kotlinx.coroutines.coroutineScope {
        connection.ReconnectTask(this@ConnectionViewModel)(this)
    }

    fun getConnectionMode(): ConnectionAction {
        val mDevice = connector

        // The TV controller mode applies only when the connector is the Android TV device and its
        // presenter's manager holds a ConnectionSession. Any other connector, or none, sends
        // commands through a RemoteCommandSender bound to this model.
        val isUsingTvController: Boolean = (mDevice is AndroidTvRemoteDevice) &&
                ((mDevice.host as? ConnectionPresenter)?.connectionManager?.connector is ConnectionSession)

        return if (isUsingTvController) {
            ResourceProvider(this)
        } else {
            RemoteCommandSender().apply { viewModel = this@ConnectionViewModel }
        }
    }

    // endregion
    // region Connection Handler

    suspend fun connectDevice(context: Context, device: ContactableDevice): Unit = withContext(Dispatchers.IO) {
        connectWay(context, device.ip, device.name)
    }

    private suspend fun CoroutineScope.connectWay(
        context: Context,
        deviceIp: String,
        deviceName: String,
    ) {
        // Stops early if the coroutine was already cancelled, for example when releaseConnection
        // cancels connectJob.
        if (!isActive) return

        // The shown number is one-based, so attemptCount 0 reads as way 1.
        val progressMsg = "Using connection way ${attemptCount + 1}..."
        liveState.postValue(UpdatingStatus(progressMsg))

        // Each failed attempt moves on to the next connection way; none is left after the last one.
        connector = when (attemptCount) {
            0 -> AndroidTvRemoteDevice().apply {
                // Links the three objects both ways: the presenter's view is the device, and the
                // manager is built around the presenter.
                host = ConnectionPresenter().apply p@{
                    view = this@apply
                    this@p.connectionManager = ConnectionManager(this@p)
                }
            }

            1 -> FallbackDataSource()
            else -> null
        }
        connector.apply {
            // A null connector means no way is left. It posts Failed with the generic error and
            // returns without saving any request.
            if (this == null) {
                val e = Exception(context.getString(R.string.encountered_error))
                liveState.postValue(Failed().also { it.error = e })
                return
            }
            // Registers this model as the connector's listener before the request is saved.
            setCastListener(this@ConnectionViewModel)
            connector?.saveCastRequest(context, deviceIp, deviceName)
        }
    }

    suspend fun isDeviceConnected(device: ContactableDevice): Boolean {
        // Reports false when no connector exists.
        return connector?.isCastEnabled(device.ip) ?: false
    }

    override suspend fun sendCommand(
        context: Context, command: String, callback: (Exception) -> Unit
    ) {
        val c = connector
        // Without a connector, the callback receives an error rather than the command being
        // dropped silently.
        if (c == null) callback.invoke(Exception(context.getString(R.string.encountered_error)))
        else c.sendCastCommand(command, callback)
    }

    override suspend fun sendKey(context: Context, key: String, callback: (Exception?) -> Unit) {
        val c = connector
        if (c == null) callback(Exception(context.getString(R.string.encountered_error))) else c.sendCastCommand(key, callback)
    }

    override suspend fun releaseConnection() {
        // Cancels any pending retry first, then calls awaitCastReady on the current connector, if
        // there is one.
        connectJob?.cancel()
        connector?.awaitCastReady()
    }

    // endregion

    // region Connection Listener
    fun onConnectionFailed(error: Exception) {
        attemptCount++

        val app = App.instance
        // The retry target comes from the saved last-attempt name and IP. If either is missing, no
        // device is built and the failure is final.
        val mPrefs = AppHelper.getPreferences()
        val name = mPrefs.getString("last_connection_attempt_device_name", null)
        val ip = mPrefs.getString("last_connection_attempt_device_ip", null)
        val device = if (name != null && ip != null) ContactableDevice(name, ip) else null
        val ctx = context
        val scp = scope

        // With maxAttempts 2, the first failure makes attemptCount 1 and retries with the fallback
        // source. The second makes it 2 and posts Failed. A missing device, context or scope also
        // ends in Failed.
        if (attemptCount == maxAttempts || device == null || ctx == null || scp == null) {
            liveState.postValue(Failed().also { it.error = error })
            return
        }
        // The retry goes through connectDevice, so it runs on IO and picks the way that matches
        // the new attemptCount.
        connectJob = scp.launch(Dispatchers.IO) {
            connectDevice(ctx, device)
        }
    }

    // endregion
    // region Dialog
    fun showConnectionDialog() {
        // No dialog is built without a context.
        val ctx = context ?: return

        val dialogConfig = DialogConfig.value
        val negAction = NegativeClickHandler(this, 1)
        // Behaves like kind 0 of ConnectionCallbacks: a non-empty IP loads a cast session, and an
        // empty or null one releases the connection.
        val posAction: (TextInputDialog, String?) -> Unit = { _, ip ->
            scope?.launch(Dispatchers.IO) {
                if (!ip.isNullOrEmpty()) connector?.loadCastSession(ip)
                else releaseConnection()
            }
        }
        val dialog = TextInputDialog(ctx).apply {
            (binding as DialogBinding).titleTV.setTextRes(R.string.connect_iptv)
            (binding as DialogBinding).labelTV.setText(R.string.ex_ip)
            (binding as DialogBinding).input.hint = ctx.getString(R.string.ip_hint)
            setDismissOnTap(true)
            setUserOnPositiveBtnClick(posAction)
            setUserOnNegativeBtnClick(negAction)
        }

        // Resets the state to idle before the dialog request, so the UI sees the dialog as a new
        // action.
        liveState.postValue(IdleState.INSTANCE)
        liveState.postValue(PopDialogAction(dialog))
    }
    // endregion
}

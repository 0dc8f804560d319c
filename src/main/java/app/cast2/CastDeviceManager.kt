package app.cast2

import app.cast.CastConnectionHelper
import app.cast.CastConnectionState
import app.util.AppHelper
import app.remote.observers.DocumentAsset
import app.remote.observers.PhotoAsset
import app.remote.observers.RemoteVideoItem
import app.connection.ConnectionRequest
import app.connection.ConnectionState
import app.prefs.PrefsStore
import net.ixvito.ResolvedService
import topstrip.Strings
import androidx.lifecycle.MutableLiveData
import androidx.mediarouter.media.MediaRouteSelector
import androidx.mediarouter.media.MediaRouter
import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.widget.AdapterHolder
import app.device.connect.ConnectionViewModel

class CastDeviceManager(private val settings: AdapterHolder?, resolvedService: ResolvedService) :
    CastSessionListener {

    // region --- Cast States ---

    private val connectionHelper = CastConnectionHelper(this)
    private var deviceState: MutableLiveData<ConnectionState> = MutableLiveData(ConnectionState.IDLE)

    // endregion

    // region --- Functions ---

    override fun getDeviceState(): MutableLiveData<ConnectionState> = deviceState

    /**
     * Replaces the LiveData itself. Observers of the old instance never see later posts.
     */
    override fun setDeviceState(value: MutableLiveData<ConnectionState>) {
        deviceState = value
    }

    override fun reconnectLastDevice(context: Context) {
        val prefs = AppHelper.preferences() as PrefsStore
        val lastDeviceIp = prefs.getString("last_connection_attempt_device_ip", null)
        if (lastDeviceIp == null) {
            return
        }
        // Reconnects only from the idle or connected state, so a connection or discovery already
        // under way is left alone.
        if (connectionHelper.state != CastConnectionState.IDLE_OR_CONNECTED) {
            return
        }
        // An existing session for the saved IP is reported as connected, and no new connection is
        // made.
        if (CastConnectionHelper.findSession(context, lastDeviceIp) != null) {
            deviceState.postValue(ConnectionState.CONNECTED)
            return
        }
        val lastDeviceIp2 = prefs.getString("last_connection_attempt_device_ip", null)
        if (lastDeviceIp2 == null || connectionHelper.state != CastConnectionState.IDLE_OR_CONNECTED) {
            return
        }
        val routes = MediaRouter.getInstance(context).routes
        for (route in routes) {
            val deviceIp = CastConnectionHelper.getRouteIp(route)
            // Routes with no IP are skipped. Only the first route whose IP equals the saved one is
            // connected.
            if (deviceIp == null || deviceIp != lastDeviceIp2) {
                continue
            }

            connectionHelper.connectToRoute(context, route)
            return
        }

        // No known route has the saved IP: remember it and start discovering.
        connectionHelper.pendingDeviceIp = lastDeviceIp2

        val selector = MediaRouteSelector.Builder()
            .addControlCategory(d1.a.b("CC1AD845"))
            .build()
        val mediaRouter = MediaRouter.getInstance(context)

        // The state is set before the callback is registered. A later call then stops at the state
        // check instead of starting discovery again.
        connectionHelper.state = CastConnectionState.DISCOVERING

        // Flag 1 is MediaRouter.CALLBACK_FLAG_PERFORM_ACTIVE_SCAN, which asks for an active scan
        // while the callback stays registered.
        mediaRouter.addCallback(selector, connectionHelper.routerCallback, 1)
    }

    override suspend fun castRemoteVideo(
        context: Context,
        item: RemoteVideoItem,
        senderAppId: String,
        onCompletion: (Boolean) -> Unit
    ) {
        // Video items go out as PhotoAsset, keeping url, title, description and date.
        val photo = PhotoAsset(item.url, item.title, item.description, item.date)
        sendConnectionRequest(context, photo, senderAppId, onCompletion)
    }

    override suspend fun castDocument(
        context: Context,
        item: DocumentAsset,
        senderAppId: String,
        onCompletion: (Boolean) -> Unit
    ) {
        // A subtitle is appended after " - ", so title "A" with subtitle "B" gives "A - B".
        val name =
            if (item.subtitle != null) Strings.concat(item.title, " - ", item.subtitle) else item.title
        val photo = PhotoAsset(item.url, name, item.description, item.date)
        sendConnectionRequest(context, photo, senderAppId, onCompletion)
    }

    override suspend fun castRemoteItem(
        context: Context,
        item: RemoteVideoItem,
        senderAppId: String,
        onCompletion: (Boolean) -> Unit
    ) {
        val photo = PhotoAsset(item.url, item.title, item.description, item.date)
        sendConnectionRequest(context, photo, senderAppId, onCompletion)
    }

    /**
     * A null context does nothing.
     */
    override fun connectDevice(context: Context?) {
        context?.let { it -> connectionHelper.connect(it, true, true, true) }
    }

    override suspend fun connectWithRequest(
        context: Context,
        connectionRequest: ConnectionRequest,
        onCompletion: (Boolean?) -> Unit
    ) {
        val holder = settings
        if (holder != null) {
            val vm = holder.adapter as ConnectionViewModel
            vm.requestConnection(context, connectionRequest.id(), onCompletion)
        } else {
            // Null, not false, marks that no connection was requested because settings is absent.
            onCompletion(null)
        }
    }

    override fun release() {
    }

    override suspend fun sendConnectionRequest(
        context: Context,
        photo: PhotoAsset,
        senderAppId: String,
        onCompletion: (Boolean) -> Unit
    ) {
        // The job is built and executed on the main thread. This function suspends until execute()
        // returns.
        withContext(Dispatchers.Main) {
            CastLoadMediaJob(this@CastDeviceManager, onCompletion, context, photo, senderAppId).execute()
        }
    }

    // endregion
}

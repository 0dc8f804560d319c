/*
 * Reconnects a cast device by the IP last saved in preferences, reports connection state through a
 * replaceable LiveData, and sends media and commands. connect either reports an existing session,
 * connects to a known route with that IP, or hands the IP to the helper and starts an active
 * media-router scan. Video, document and link items are all turned into a PhotoAsset and sent
 * through sendPhoto.
 */
package app.cast2

import app.cast.CastConnectionHelper
import app.cast.CastConnectionState
import app.util.AppHelper
import app.remote.observers.DocumentAsset
import app.remote.observers.PhotoAsset
import app.remote.observers.RemoteVideoItem
import connection.ConnectionRequest
import connection.ConnectionState
import net.ixvito.ResolvedService
import topstrip.Strings
import androidx.lifecycle.MutableLiveData
import androidx.mediarouter.media.MediaRouteSelector
import androidx.mediarouter.media.MediaRouter
import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.adapter.AdapterHolder
import app.device.connect.ConnectionViewModel

class CastDeviceManager(private val settings: AdapterHolder?, resolvedService: ResolvedService) :
    CastSessionListener {

    // region --- Cast States ---

    @JvmField val connectionHelper = CastConnectionHelper(this)
    /**
     * Starts DISCONNECTED; setState swaps the whole LiveData object, so observers attached to the
     * old instance from liveState stop receiving updates.
     */
    private var deviceState: MutableLiveData<ConnectionState> = MutableLiveData(ConnectionState.DISCONNECTED)

    // endregion

    // region --- Functions ---

    override fun liveState(): MutableLiveData<ConnectionState> = deviceState

    override fun setState(d: MutableLiveData<ConnectionState>) {
        deviceState = d
    }

    /**
     * Does nothing when no IP was saved or the helper is in any state other than
     * IDLE_OR_CONNECTED, so a call made while discovery is running returns at once.
     */
    override fun connect(context: Context) {
        val prefs = AppHelper.getPreferences()
        val lastDeviceIp = prefs.getString("last_connection_attempt_device_ip", null)
        if (lastDeviceIp == null) {
            return
        }
        if (connectionHelper.state != CastConnectionState.IDLE_OR_CONNECTED) {
            return
        }
        // An existing session for the saved IP counts as connected; postValue lets this be
        // reported from any thread.
        if (CastConnectionHelper.findSession(context, lastDeviceIp) != null) {
            deviceState.postValue(ConnectionState.Connected)
            return
        }
        val lastDeviceIp2 = prefs.getString("last_connection_attempt_device_ip", null)
        if (lastDeviceIp2 == null || connectionHelper.state != CastConnectionState.IDLE_OR_CONNECTED) {
            return
        }
        val routes = MediaRouter.getInstance(context).routes
        for (route in routes) {
            val deviceIp = CastConnectionHelper.getRouteIp(route)
            // Routes without a resolvable IP are skipped; the first route whose IP equals the
            // saved one is connected and ends the method.
            if (deviceIp == null || deviceIp != lastDeviceIp2) {
                continue
            }

            connectionHelper.connectToRoute(context, route)
            return
        }

        // No known route has the saved IP: remember it and start discovering.
        connectionHelper.pendingDeviceIp = lastDeviceIp2

        val selector = MediaRouteSelector.Builder()
            .addControlCategory(com.google.android.gms.cast.CastMediaControlIntent.categoryForCast("CC1AD845"))
            .build()
        val mediaRouter = MediaRouter.getInstance(context)

        // Set before the callback is registered, so the state guard at the top rejects further
        // connect calls while discovery runs.
        connectionHelper.state = CastConnectionState.DISCOVERING

        // This asks for an active scan while the callback stays registered.
        mediaRouter.addCallback(selector, connectionHelper.routerCallback, MediaRouter.CALLBACK_FLAG_PERFORM_ACTIVE_SCAN)
    }

    override suspend fun sendVideo(
        context: Context,
        item: RemoteVideoItem,
        senderAppId: String,
        onCompletion: (Any?) -> Unit
    ) {
        val photo = PhotoAsset(item.uriString, item.fullName, item.mimeType, item.date)
        sendPhoto(context, photo, senderAppId, onCompletion)
    }

    override suspend fun sendDocument(
        context: Context,
        item: DocumentAsset,
        senderAppId: String,
        onCompletion: (Any?) -> Unit
    ) {
        // The page title, when present, is passed with " - " to Strings.concat after the file
        // name; otherwise the plain file name is sent.
        val name =
            if (item.castedPageTitle != null) Strings.concat(item.fileName, " - ", item.castedPageTitle) else item.fileName
        val photo = PhotoAsset(item.uriString, name, item.mimeType, item.date)
        sendPhoto(context, photo, senderAppId, onCompletion)
    }

    override suspend fun sendLink(
        context: Context,
        item: RemoteVideoItem,
        senderAppId: String,
        onCompletion: (Any?) -> Unit
    ) {
        val photo = PhotoAsset(item.uriString, item.fullName, item.mimeType, item.date)
        sendPhoto(context, photo, senderAppId, onCompletion)
    }

    override fun disconnect(context: Context) {
        context?.let { it -> connectionHelper.connect(it, true, true, true) }
    }

    override suspend fun sendRequest(
        context: Context,
        connectionRequest: ConnectionRequest,
        onCompletion: (Any?) -> Unit
    ) {
        // Without a settings holder the callback still runs, with null, so onCompletion is invoked
        // on both paths.
        val holder = settings
        if (holder != null) {
            // The adapter must be a ConnectionViewModel; any other type throws ClassCastException
            // here.
            val vm = holder.adapter as ConnectionViewModel
            vm.sendCommand(context, connectionRequest.command(), onCompletion)
        } else {
            onCompletion(null)
        }
    }

    override fun reset() {
    }

    override suspend fun sendPhoto(
        context: Context,
        photo: PhotoAsset,
        senderAppId: String,
        onCompletion: (Any?) -> Unit
    ) {
        // The load job is built and invoked on the main dispatcher, and this call suspends until
        // that block finishes.
        withContext(Dispatchers.Main) {
            CastLoadMediaJob(this@CastDeviceManager, onCompletion, context, photo, senderAppId, null).invoke(this, null)
        }
    }

    // endregion
}

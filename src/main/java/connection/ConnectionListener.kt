package connection

import android.content.Context
import androidx.lifecycle.MutableLiveData
import app.remote.observers.DocumentAsset
import app.remote.observers.PhotoAsset
import app.remote.observers.RemoteVideoItem

/**
 * A cast transport for one TV: Google Cast (app.cast2.CastDeviceManager) or DLNA
 * (remote.RemoteSession). The send calls hand the item and the URL the TV loads it from; the
 * callback gets null on success or an Exception.
 */
interface ConnectionListener {
    fun connect(context: Context)
    fun disconnect(context: Context)
    fun reset()
    fun liveState(): MutableLiveData<ConnectionState>
    fun setState(d: MutableLiveData<ConnectionState>)

    /** Binds the state the transport reports into (ServiceSearchHandler's name for setState). */
    fun bindState(d: MutableLiveData<ConnectionState>) = setState(d)
    suspend fun sendPhoto(source: Context, item: PhotoAsset, s2: String, callback: (Any?) -> Unit)
    suspend fun sendVideo(source: Context, item: RemoteVideoItem, s2: String, callback: (Any?) -> Unit)
    suspend fun sendDocument(source: Context, item: DocumentAsset, s2: String, callback: (Any?) -> Unit)
    suspend fun sendLink(source: Context, item: RemoteVideoItem, s2: String, callback: (Any?) -> Unit)
    suspend fun sendRequest(source: Context, cr: ConnectionRequest, callback: (Any?) -> Unit)
}

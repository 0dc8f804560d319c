package app.dispatch2

import app.appcheck.auth.AuthUser
import com.google.android.gms.tasks.TaskCompletionSource
import local.LocalCache
import model.DocKey
import remote.RemoteStore

/**
 * Joins the local cache and the backend: the [currentUser], the callers waiting for their pending
 * writes by batch, and [listener], which hears the changed documents.
 */
class SyncEngine(@JvmField val localCache: LocalCache, @JvmField val remoteStore: RemoteStore) {
    @JvmField
    var currentUser: AuthUser? = null

    @JvmField
    val pendingWriteTasks = HashMap<Int, MutableList<TaskCompletionSource<Void?>>>()

    @JvmField
    var listener: ((Map<DocKey, Any?>) -> Unit)? = null

    /** Tells the listener of the changed documents (remoteEvent: the backend's event that changed them, if any). */
    fun emitSnapshots(changes: Map<DocKey, Any?>, remoteEvent: Any?) {
        listener?.invoke(changes)
    }
}

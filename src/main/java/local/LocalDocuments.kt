package local

import model.DocKey
import model.ReadOffset
import model.StoredDocument

/** The local store's documents and the local changes laid over them. */
interface LocalDocuments {
    val remoteDocuments: RemoteDocuments
    val overlays: Overlays

    fun populateOverlays(overlays: Map<Any?, Any?>, keys: Set<Any?>)
    fun computeViews(documents: Map<Any?, Any?>, overlays: Map<Any?, Any?>, existence: Set<Any?>): Map<Any?, Any?>

    interface RemoteDocuments {
        fun getAll(collectionGroup: String, offset: ReadOffset, limit: Int): Map<Any?, Any?>
        fun get(key: DocKey): StoredDocument
    }

    interface Overlays {
        fun getOverlays(batchId: Int, count: Int, collectionGroup: String): Map<Any?, Any?>
    }
}

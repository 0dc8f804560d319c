package model

import sorted.PersistentMap

/** Shared empty collections of the local store. */
object DocCollections {
    @JvmField
    val EMPTY_DOCUMENT_MAP: PersistentMap<DocKey, StoredDocument> = PersistentMap()
}

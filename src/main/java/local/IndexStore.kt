package local

import model.DocKey
import model.ReadOffset
import model.StoredDocument
import sorted.PersistentMap

/** The local store's field indexes and how far each collection group is indexed. */
interface IndexStore {
    fun nextCollectionGroupToUpdate(): String?
    fun minOffset(collectionGroup: String): ReadOffset
    fun updateIndexEntries(documents: PersistentMap<DocKey, StoredDocument>)
    fun updateCollectionGroup(collectionGroup: String, offset: ReadOffset)
}

package persistence

/** The local store's queue of mutation batches, as stored rows. */
interface MutationStore {
    /** Reads the batch with the id from its stored bytes. */
    fun decodeBatch(batchId: Int, blob: ByteArray): Any?
}

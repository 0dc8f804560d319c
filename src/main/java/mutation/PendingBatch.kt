package mutation

/** Writes made together by a user and not yet acknowledged by the server, in order. */
class PendingBatch(@JvmField val batchId: Int, @JvmField val writes: List<PendingWrite>)

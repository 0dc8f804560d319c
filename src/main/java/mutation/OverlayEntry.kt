package mutation

/** A local change laid over a document, with the batch it belongs to. */
class OverlayEntry(@JvmField val batchId: Int, @JvmField val mutation: PatchChange)

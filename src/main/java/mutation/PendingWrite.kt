package mutation

import model.DocKey

/** One write of a pending batch: the document it changes, and the change. */
class PendingWrite(@JvmField val key: DocKey, @JvmField val change: Any?)

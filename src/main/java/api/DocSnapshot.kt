package api

import model.StoredDocument

/** A document as read at one time: null when it does not exist. */
class DocSnapshot(
    @JvmField val owner: Any?,
    @JvmField val path: String,
    @JvmField val document: StoredDocument?,
    @JvmField val fromCache: Boolean,
    @JvmField val hasPendingWrites: Boolean,
)

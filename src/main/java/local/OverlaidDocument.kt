package local

import model.StoredDocument

/** A document with the local changes laid over it. */
class OverlaidDocument(@JvmField val document: StoredDocument)

package mutation

import model.DocKey

/** A local change that patches fields of the document under key. */
open class PatchChange(@JvmField val key: DocKey)

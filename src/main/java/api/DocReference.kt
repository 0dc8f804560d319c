package api

/** A document of the store by its path. */
class DocReference(@JvmField val owner: Any?, @JvmField val path: String)

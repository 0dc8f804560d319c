package model

/** A document of the local store. */
interface StoredDocument {
    val key: DocKey
    val readTime: Long
}

package model

/**
 * A document of the local store as read or changed locally; an invalid one stands for a key with
 * no document.
 */
class MutableDoc(override val key: DocKey, override val readTime: Long, private val localMutations: Boolean) : StoredDocument {

    fun hasLocalMutations(): Boolean = localMutations

    companion object {
        @JvmStatic
        fun invalid(key: DocKey): MutableDoc = MutableDoc(key, 0L, false)
    }
}

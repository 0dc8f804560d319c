package model

import collection.PersistentSortedSet

/** The key of a document of the local store: its path, e.g. "gtv/apps". Keys order by path. */
class DocKey(@JvmField val path: String) : Comparable<DocKey> {

    override fun compareTo(other: DocKey): Int = path.compareTo(other.path)

    override fun equals(other: Any?): Boolean = other is DocKey && other.path == path

    override fun hashCode(): Int = path.hashCode()

    override fun toString(): String = path

    companion object {
        @JvmField
        val EMPTY_SET = PersistentSortedSet()
    }
}

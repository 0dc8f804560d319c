package model

/**
 * How far an index has read: a read time, the last document at it, and the largest mutation batch.
 */
class ReadOffset(@JvmField val readTime: Long, @JvmField val documentKey: DocKey?, @JvmField val batchId: Int) {

    /** Orders by read time, then by document key. */
    fun compareWith(other: ReadOffset): Int {
        val byTime = readTime.compareTo(other.readTime)
        if (byTime != 0) return byTime
        val a = documentKey?.toString() ?: ""
        val b = other.documentKey?.toString() ?: ""
        return a.compareTo(b)
    }

    companion object {
        @JvmStatic
        fun fromDocument(document: StoredDocument): ReadOffset = ReadOffset(document.readTime, document.key, -1)
    }
}

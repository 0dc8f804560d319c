package collection

import java.util.TreeSet

/**
 * A sorted set that is never changed: insert and remove return a new set. Elements order by the
 * comparator given, or by their natural order without one.
 */
class PersistentSortedSet private constructor(private val items: TreeSet<Any>) : Iterable<Any> {

    constructor(comparator: Comparator<Any>? = null) : this(TreeSet<Any>(comparator))

    fun insert(item: Any): PersistentSortedSet = PersistentSortedSet(TreeSet(items).apply { add(item) })

    fun remove(item: Any): PersistentSortedSet =
        if (!items.contains(item)) this else PersistentSortedSet(TreeSet(items).apply { remove(item) })

    fun contains(item: Any): Boolean = items.contains(item)

    fun size(): Int = items.size

    fun isEmpty(): Boolean = items.isEmpty()

    override fun iterator(): PersistentSortedSetIterator = PersistentSortedSetIterator(items.iterator())
}

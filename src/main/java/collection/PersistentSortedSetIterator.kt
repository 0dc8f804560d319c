package collection

/** Walks a PersistentSortedSet in its order. */
class PersistentSortedSetIterator(private val inner: Iterator<Any>) : Iterator<Any> {
    override fun hasNext(): Boolean = inner.hasNext()

    override fun next(): Any = inner.next()
}

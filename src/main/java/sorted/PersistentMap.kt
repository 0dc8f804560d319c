package sorted

/**
 * A map that is never changed: insert returns a new map with the entry added or replaced.
 */
class PersistentMap<K, V> private constructor(private val entries: LinkedHashMap<K, V>) :
    Iterable<Map.Entry<K, V>> {

    constructor() : this(LinkedHashMap())

    fun insert(key: K, value: V): PersistentMap<K, V> {
        val copy = LinkedHashMap(entries)
        copy[key] = value
        return PersistentMap(copy)
    }

    override fun iterator(): Iterator<Map.Entry<K, V>> = entries.entries.iterator()

    fun size(): Int = entries.size
}

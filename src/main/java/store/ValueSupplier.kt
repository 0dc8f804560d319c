package store

/** Supplies a value when asked, for a local store's lazily built parts. */
interface ValueSupplier<T> {
    fun get(): T
}

package store

/** Reads a value from a row of a local store's query. */
interface RowFunction<T, R> {
    fun apply(input: T): R
}

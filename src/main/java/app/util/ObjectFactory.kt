package app.util

/**
 * Creates a fresh object on each call.
 */
interface ObjectFactory {
    fun create(): Any
}

package app.util

/**
 * A value that stands for "not set": every instance equals every other.
 */
class DefaultValue {
    override fun equals(other: Any?): Boolean = other is DefaultValue

    override fun hashCode(): Int = 0

    override fun toString(): String = "DefaultValue"
}

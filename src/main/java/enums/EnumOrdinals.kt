package enums

/** Enum constants by number, as the switch tables of the sync code use them. */
object EnumOrdinals {

    /** Whether value is constant number n, counted from 1. */
    @JvmStatic
    fun matches(value: Enum<*>, n: Int): Boolean = value.ordinal + 1 == n

    /** The index of value in a table of its enum's constants. */
    @JvmStatic
    fun indexOf(value: Enum<*>): Int = value.ordinal

    /** Checks the value of a branch no constant leads to; the caller then throws. */
    @JvmStatic
    fun markUnreachable(value: Any?) {
        checkNotNull(value)
    }
}

package e

/** The codes of an int-coded enum (R8's unboxed enum values). */
object x_2 {

    /** The codes 1 to [count], in declaration order. */
    @JvmStatic
    fun e(count: Int): IntArray = IntArray(count) { it + 1 }
}

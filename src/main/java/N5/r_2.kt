package N5

/** An immutable set (HiveMQ's, under its R8 name). */
interface r_2 {
    fun contains(element: Any?): Boolean
}

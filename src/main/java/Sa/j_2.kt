package Sa

/** Looks up the value stored under a key. */
interface j_2 {
    fun apply(key: Any?): Any?
}

package Da

/** A property without a receiver, read through its getter (L_2). */
class M_2(private val read: () -> Any?) {
    fun get(): Any? = read()
}

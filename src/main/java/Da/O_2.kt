package Da

/** A property with one receiver, read through its getter (N_2). */
class O_2(private val read: (Any?) -> Any?) {
    fun get(receiver: Any?): Any? = read(receiver)
}

package Da

/** A property with two receivers, read through its getter (P_2). */
class Q_2(private val read: (Any?, Any?) -> Any?) {
    fun get(receiver1: Any?, receiver2: Any?): Any? = read(receiver1, receiver2)
}

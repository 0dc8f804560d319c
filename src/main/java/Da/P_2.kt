package Da

/** The getter of a Q_2 property. */
class P_2(val property: Q_2) : (Any?, Any?) -> Any? {
    override fun invoke(receiver1: Any?, receiver2: Any?): Any? = property.get(receiver1, receiver2)
}

package Da

/** The getter of an O_2 property. */
class N_2(val property: O_2) : (Any?) -> Any? {
    override fun invoke(receiver: Any?): Any? = property.get(receiver)
}

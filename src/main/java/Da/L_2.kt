package Da

/** The getter of an M_2 property. */
class L_2(val property: M_2) : () -> Any? {
    override fun invoke(): Any? = property.get()
}

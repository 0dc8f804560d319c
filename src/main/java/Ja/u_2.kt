package Ja

object u_2 : (hb.b_2) -> Any? {
    override fun invoke(a: hb.b_2): Any? {
        // The argument is ignored; the result is always 0.
        val int = 0
        return int
    }
}

package Ja

object t_2 : (hb.b_2) -> Any? {

    override fun invoke(cid: hb.b_2): Any? {
        // Passes cid.f() through unchanged.
        val r = cid.f()
        return r
    }
}

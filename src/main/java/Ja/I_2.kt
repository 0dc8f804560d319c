package Ja

object I_2 : (G_2) -> Any? {
    override fun invoke(d: G_2): Any? {
        // Any G_2 that is not a Ma.I_2 throws ClassCastException.
        val cid = (d as Ma.I_2).e
        return cid
    }
}

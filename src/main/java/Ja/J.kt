package Ja

class J(
    val b: hb.c,
    val a: Int,
)
    :
    (Any) -> Boolean {
    /**
     * Mode 0 accepts an hb.c whose d() is false and e() equals b; other modes return Ka.i_2.a(b).
     */
    override fun invoke(o: Any): Boolean {
        when (a) {
            0 -> {
                val name = o as hb.c
                return !name.d() && name.e() == b
            }
            else -> {
                val acid = o as Ka.i_2
                val resValue = acid.a(b)
                return resValue
            }
        }
    }
}

package Ja

class T_2(
    val a: f_2,
    storageManager: xb.u_2,
    val b: (zb.i_2) -> Any?,
    val c: zb.i_2
) {
    /**
     * storageManager must also be an xb.q_2, or construction throws; d wraps b(c).
     */
    val d: xb.l_2 = xb.l_2(storageManager as xb.q_2) { b(c) }

    companion object
}

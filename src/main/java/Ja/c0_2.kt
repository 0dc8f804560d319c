package Ja

object c0_2 : (Any) -> Boolean {
    override fun invoke(pair: Any): Boolean {
        // True only for b_2; input that is not an l_2 throws ClassCastException.
        val value = pair as l_2
        return value is b_2
    }
}

package Ja

object d0_2 : (Any) -> Boolean {
    override fun invoke(t: Any): Boolean {
        // True for every l_2 except k_2; other input throws ClassCastException.
        val typeParam = t as l_2
        return !(typeParam is k_2)
    }
}

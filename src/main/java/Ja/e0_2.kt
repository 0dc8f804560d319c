package Ja

object e0_2 : (Any) -> Any? {

    override fun invoke(pair: Any): Any? {
        val t = pair as l_2
        // Returns a new list of the type parameters; a non-b_2 throws ClassCastException.
        return (t as b_2).typeParameters.toList()
    }
}

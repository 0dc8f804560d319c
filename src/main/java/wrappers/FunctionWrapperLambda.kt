package wrappers

/** Passes its argument on to callback (kind 4, the only kind used). */
class FunctionWrapperLambda(private val kind: Int, private val callback: (Any?) -> Any?) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? = callback(value)
}

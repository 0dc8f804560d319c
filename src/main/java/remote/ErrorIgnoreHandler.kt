/*
 * Gives a callback that drops whatever error value it receives; both shared instances only differ
 * in kind.
 */
package remote

class ErrorIgnoreHandler(val kind: Int) : (Any?) -> Unit {
    constructor() : this(0)

    // The error is ignored.
    override fun invoke(p1: Any?) {
    }

    companion object {
        val errorHandler = ErrorIgnoreHandler(0)
        val errorHandlerAlt = ErrorIgnoreHandler(1)
    }
}

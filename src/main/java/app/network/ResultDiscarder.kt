/*
 * Callback that ignores any result; one lazily created instance is shared.
 */
package app.network

class ResultDiscarder : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        /* Do nothing */
    }
    companion object {
        val instance: (Any?) -> Unit by lazy { ResultDiscarder() }
    }
}

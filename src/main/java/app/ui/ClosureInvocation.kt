package app.ui

import app.evtavan.ClosureFunction

/**
 * Runs closure, then onDone; value is the number the invocation was made for.
 */
class ClosureInvocation(
    val value: Int?,
    private val onDone: () -> Unit,
    private val closure: ClosureFunction,
) : Runnable {
    override fun run() {
        closure.invoke()
        onDone()
    }
}

/*
 * Kind 0 tests whether the value is an AppDialog. Any other kind prints a line and returns Unit.
 */
package app.ui2

import app.device.connect.AppDialog

class DialogLambda(val kind: Int) : Function1<Any?, Any> {
    override fun invoke(value: Any?): Any = when (kind) {
        0 -> value is AppDialog
        else -> println("done!")
    }

    companion object {
        val isDialog = DialogLambda(0)
        val printDone = DialogLambda(1)
    }
}

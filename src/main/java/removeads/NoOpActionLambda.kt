/*
 * Option dialog callback that ignores the dialog and does nothing.
 */
package removeads

import app.dialog.option.OptionDialog

object NoOpActionLambda : (OptionDialog) -> Unit {
    override fun invoke(it: OptionDialog) {}
}

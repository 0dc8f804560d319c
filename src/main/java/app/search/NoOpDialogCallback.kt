/*
 * A dialog callback that does nothing, for dialogs with no follow-up action.
 */
package app.search

import app.dialog.option.OptionDialog

object NoOpDialogCallback : (OptionDialog) -> Unit {
    override fun invoke(dialog: OptionDialog) {

    }
}

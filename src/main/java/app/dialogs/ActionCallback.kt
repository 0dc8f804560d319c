package app.dialogs

import app.device.connect.AppDialog

/**
 * Button callback of an information dialog: closes the dialog.
 */
class ActionCallback private constructor() : (Any?) -> Unit {
    override fun invoke(dialog: Any?) {
        (dialog as? AppDialog)?.dismiss(false, null)
    }

    companion object {
        @JvmField
        val instance = ActionCallback()
    }
}

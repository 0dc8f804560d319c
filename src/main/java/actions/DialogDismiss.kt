package actions

import app.device.connect.AppDialog

/**
 * A dialog button that only closes the dialog.
 */
object DialogDismiss : (Any?) -> Unit {
    override fun invoke(dialog: Any?) {
        (dialog as AppDialog?)?.dismiss()
    }
}

package actions

import app.device.connect.AppDialog

/**
 * A dialog button that closes the dialog, then runs [action].
 */
class DialogClick(private val action: () -> Any?, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(dialog: Any?) {
        (dialog as AppDialog?)?.dismiss()
        action()
    }
}

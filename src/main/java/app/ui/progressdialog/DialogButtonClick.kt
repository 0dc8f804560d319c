/*
 * Click handler for TitledDialog buttons: index 0 runs the close-icon callback, 1 runs the
 * negative one, and any other index runs the positive one. Each callback runs only if set, and
 * every path then dismisses the dialog.
 */
package app.ui.progressdialog

import android.view.View

public class DialogButtonClick(

    private val host: TitledDialog,
    private val buttonIndex: Int,

) : Function1<View, Unit> {
    override fun invoke(p1: View): Unit {
        when (buttonIndex) {
            0 -> {
                host.userOnCloseIconClick?.invoke(host)
                host.dismiss()
            }
            1 -> {
                host.userOnNegativeBtnClick?.invoke(host)
                host.dismiss()
            }
            else -> {
                host.userOnPositiveBtnClick?.invoke(host)
                host.dismiss()
            }
        }
    }
}

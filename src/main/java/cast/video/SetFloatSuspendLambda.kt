/*
 * Passes an IntRef's current integer and a float to the dialog's showStatus.
 */
package cast.video

import app.ui.progressdialog.CentralProgressDialogView
import kotlin.jvm.internal.Ref

private suspend inline fun SetFloatSuspendLambda(target: CentralProgressDialogView, intRef: Ref.IntRef, value: Float) {
    target.showStatus(intRef.element, value)
}

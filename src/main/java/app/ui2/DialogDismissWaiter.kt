package app.ui2

import app.device.connect.AppDialog
import kotlinx.coroutines.CompletableDeferred

suspend fun waitForDialogDismiss(dialog: AppDialog) {
    val deferred = CompletableDeferred<Unit>()
    // The callback is set before dismiss() so that a dismissal which completes at once still
    // resumes the await.
    dialog.dialogDidDismissed = { deferred.complete(Unit) }
    dialog.dismiss()
    // Suspends until the dismiss callback has fired
    deferred.await()
}

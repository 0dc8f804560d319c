/*
 * Dismisses each AppDialog that is a direct child of the screen's root layout. It starts every
 * wait concurrently and suspends until all of them report dismissal, and it does nothing when
 * there is no such dialog.
 */
package app.ui2

import androidx.core.view.children
import app.device.connect.AppDialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

suspend fun CoroutineScope.launchChildDialogs(activity: BaseScreen) {
    val dialogs = activity.findRootLayout()?.children?.filterIsInstance<AppDialog>()?.toList()
    if (!dialogs.isNullOrEmpty()) {
        val jobs = ArrayList<Deferred<*>>(dialogs.size)
        for (dlg in dialogs) {
            jobs.add(async { waitForDialogDismiss(dlg) })
        }
        jobs.awaitAll()
    }
}

/*
 * Builds the device name dialog on the main thread with a NetworkCheckAction in its reconnect
 * mode, and then hands the dialog on.
 */
package app.jalvovio

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import app.dialogs.DeviceNameDialogCoroutine
import app.ui.progressdialog.TitledDialog
import com.bravovik.remotefortoshiba.onlinecontainer.types.smart.SmartOnlineContainerActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun recaptchaCoroutine(activity: SmartOnlineContainerActivity) {
    // Mode 1 selects the branch that detaches the reconnect observer and reconnects in the
    // background.
    val networkCheckAction = NetworkCheckAction(activity, 1)
    // The dialog coroutine's result must be a TitledDialog or the cast throws; after this block
    // the code runs on the caller's dispatcher again.
    val popup : TitledDialog = withContext(Dispatchers.Main) {
        DeviceNameDialogCoroutine(activity, networkCheckAction, null).invoke(this, null) as TitledDialog
    }
    com.google.android.recaptcha.internal.a.r(activity, popup, false, false, 14)
}

/** The launchable form of [recaptchaCoroutine]. */
class RecaptchaCoroutine(
    private val activity: SmartOnlineContainerActivity,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = recaptchaCoroutine(activity)
}

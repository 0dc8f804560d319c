/*
 * Shows the connection status popup only when a connection attempt is still running after a short
 * wait. Child dialogs are launched on the main thread first, then a ConnectionStatusView is built
 * with an ActivityHolder callback. After 2.5 seconds the view model's state and the activity are
 * checked once, and the popup is passed on or dropped.
 */
package app.jalvovio

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import app.callbacks.ConnectingToDevice
import app.ui2.launchChildDialogs
import app.view.ConnectionStatusView
import com.bravovik.remotefortoshiba.onlinecontainer.types.smart.SmartOnlineContainerActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

internal suspend fun delayedPopCoroutine(activity: SmartOnlineContainerActivity) {
    withContext(Dispatchers.Main) {
        launchChildDialogs(activity)
    }

    val popup = ConnectionStatusView(activity)
    popup.setCallback(ActivityHolder(activity))

    println("Waiting a bit before popping anything...")
    // An attempt that leaves ConnectingToDevice within these 2500 ms never reaches the popup
    // branch.
    delay(2500)
    println("Checking if to pop...")

    // All three must hold at the moment of the check: still connecting, no reload pending,
    // activity not destroyed.
    if (activity.viewModel.stateLiveData.value is ConnectingToDevice &&
        !activity.needsReload &&
        !activity.isDestroyed
    ) {
        com.google.android.recaptcha.internal.a.r(activity, popup, false, true, 2)
    } else {
        println("No popping!")
    }
}

/** The launchable form of [delayedPopCoroutine]. */
class DelayedPopCoroutine(
    private val activity: SmartOnlineContainerActivity,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = delayedPopCoroutine(activity)
}

/*
 * Shows the activity's pending command in a dialog after a 200 ms wait.
 */
package app.jalvovio

import kotlin.coroutines.Continuation
import com.bravovik.remotefortoshiba.onlinecontainer.types.smart.SmartOnlineContainerActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

internal suspend fun CoroutineScope.delayedRefreshCoroutine(activity: SmartOnlineContainerActivity) {
    delay(200)

    // Shows nothing if the scope was cancelled during the wait; pendingCommand is read only after
    // the delay, so a value set during those 200 ms is the one shown.
    if (isActive) {
        activity.showDialogWithText(activity.pendingCommand)
    }
}

/** The launchable form of [delayedRefreshCoroutine]. */
class DelayedRefreshCoroutine(
    private val activity: SmartOnlineContainerActivity,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = scope.delayedRefreshCoroutine(activity)
}

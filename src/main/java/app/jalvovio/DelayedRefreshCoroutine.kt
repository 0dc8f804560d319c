package app.jalvovio

import com.bravovik.remotefortoshiba.onlinecontainer.types.smart.SmartOnlineContainerActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

internal suspend fun CoroutineScope.delayedRefreshCoroutine(activity: SmartOnlineContainerActivity) {
    delay(200)

    // Skip the dialog if the scope was cancelled during the 200 ms wait.
    if (isActive) {
        activity.showDialogWithText(activity.dialogText)
    }
}

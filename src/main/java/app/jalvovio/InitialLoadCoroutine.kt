/*
 * Resumes the current connection on the IO dispatcher by running a ResumableAction marked
 * USER_INITIATED.
 */
package app.jalvovio

import app.callbacks.StopReason as Callback
import app.callbacks.ResumableAction
import com.bravovik.remotefortoshiba.onlinecontainer.types.smart.SmartOnlineContainerActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun initialLoadCoroutine(activity: SmartOnlineContainerActivity) {

    val viewModel = activity.viewModel
    val initiator: Callback = Callback.USER_INITIATED
    // When there is no current connection, nothing runs and the function returns at once.
    SmartOnlineViewModel.currentConnection()?.let {
        withContext(Dispatchers.IO) {
            ResumableAction(
                it,
                initiator
            ).run()
        }
    }
}

/*
 * Resumes the connection on IO, then refreshes the container on the main thread, strictly in that
 * order.
 */
package app.jalvovio

import com.bravovik.remotefortoshiba.onlinecontainer.types.smart.SmartOnlineContainerActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun startupCoroutine(activity: SmartOnlineContainerActivity) {
    withContext(Dispatchers.IO) {
        // The refresh below starts only after this load has returned.
        initialLoadCoroutine(activity)
    }
    withContext(Dispatchers.Main) {
        RefreshContainerCoroutine(activity, null).invoke(this, null)
    }
}

/*
 * Waits one second. If the coroutine is still active and DisplayUtils still reports a search, it
 * requests a full refresh-state update with no device found; otherwise it only logs.
 */
package app.search

import com.bravovik.remotefortoshiba.search.SearchActivityNew
import display.DisplayUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

class SearchTimeoutCheck(private val activity: SearchActivityNew) {
    suspend fun run(scope: CoroutineScope) {
        delay(1000L)

        if (scope.isActive && DisplayUtils.getInstance().searching) {
            activity.updateRefreshState(false, true)
            return
        }
        println("Still searching weird!. Exitng!")
    }
}

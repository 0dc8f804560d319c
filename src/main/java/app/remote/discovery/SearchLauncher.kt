package app.remote.discovery

import androidx.appcompat.app.AppCompatActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlin.coroutines.Continuation

/**
 * The block SearchController.startSearch launches: builds the adapters and starts each of them.
 */
class SearchLauncher(
    private val controller: SearchController,
    private val host: AppCompatActivity,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        scope.deviceSyncCoroutine(controller, host)
        // Each adapter reports to a SearchCallback that holds this scope and ignores the reports once
        // it ends: it lasts while an adapter is still searching (stopSearch cancels it sooner).
        while (controller.adapterStates?.containsValue(SearchState.SEARCHING) == true) delay(100L)
    }
}

package app.remote.discovery

import androidx.appcompat.app.AppCompatActivity
import kotlinx.coroutines.CoroutineScope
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
    }
}

package app.lambdas

import kotlinx.coroutines.Dispatchers
import android.content.Context
import kotlinx.coroutines.withContext

/**
 * Suspends until the search returns, then resumes in the caller's context.
 */
suspend fun SsdpService.start(applicationContext: Context) {
    val discoveryService = this.searcher
    withContext(Dispatchers.IO) {
        // Run the search on a background dispatcher
        discoveryService.search(applicationContext)
    }
}

package app.lambdas

import Kb.M_2
import android.content.Context
import kotlinx.coroutines.withContext

/**
 * Suspends until the search returns, then resumes in the caller's context.
 */
suspend fun SsdpService.start(applicationContext: Context) {
    val discoveryService = this.searcher
    withContext(M_2.b) {
        // Run the search on a background dispatcher
        discoveryService.search(applicationContext)
    }
}

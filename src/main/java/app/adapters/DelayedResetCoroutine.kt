/*
 * Clears AppSearchFragment.transitioning after a 500 ms pause, allowing the next showSearch or
 * hideSearch; DelayedResetCoroutine wraps that suspend call as a launchable block.
 */
package app.adapters

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal suspend fun resetTransitionAfterDelay(fragment: AppSearchFragment) {
    // If the coroutine is cancelled during the delay, the flag stays set.
    delay(500L)
    fragment.transitioning = false
}

/** The launchable form of [resetTransitionAfterDelay]. */
class DelayedResetCoroutine(
    private val fragment: AppSearchFragment,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = resetTransitionAfterDelay(fragment)
}

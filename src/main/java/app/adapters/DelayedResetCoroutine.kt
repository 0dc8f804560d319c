package app.adapters

import kotlinx.coroutines.delay

/**
 * Clears transitioning after 500 ms. Until then showSearch and hideSearch return without acting.
 */
internal suspend fun resetTransitionAfterDelay(fragment: AppSearchFragment) {
    delay(500L)
    fragment.transitioning = false
}

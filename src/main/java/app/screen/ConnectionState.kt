package app.screen

import categories.CategoryType

/**
 * A category page that the container screen tells when it is shown, hidden, paused and resumed.
 */
interface ConnectionState {
    fun onScreenResumed()
    fun onScreenPaused()
    fun onScreenShown()
    fun onScreenHidden()
    fun showsTopBar(): Boolean
    fun getCategoryType(): CategoryType

    /** Whether the page needs a connected device to work. */
    fun needsConnection(): Boolean

    /** A page without the top bar takes the whole screen. */
    fun isFullScreen(): Boolean = !showsTopBar()
}

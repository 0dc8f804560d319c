package app.screens

/**
 * A fragment of a screen that can reload what it shows.
 */
interface ScreenFragment {
    fun refresh()
}

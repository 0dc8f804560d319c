package app.clicks

import android.view.View

/**
 * A screen that can show an overlay view above its content; findOverlay gives the one shown, if
 * any.
 */
interface ClickListener {
    fun findOverlay(): View?
}

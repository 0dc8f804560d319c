/*
 * A shared singleton click action that ignores the view and does nothing.
 */
package app.slideshow.ui

import android.view.View

object NoOpClickAction : Function1<View, Unit> {
    override fun invoke(view: View) { }
}

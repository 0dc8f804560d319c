package app.ui.tasks

import android.view.View
import app.util.AppHelper

/** Draws the eye to a view: it grows a little and settles back. */
fun AppHelper.Companion.highlight(view: View) {
    view.animate().scaleX(1.15f).scaleY(1.15f).setDuration(150L)
        .withEndAction { AppHelper.resetScale(view) }
        .start()
}

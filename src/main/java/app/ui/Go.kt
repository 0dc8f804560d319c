package app.ui

import android.view.View

/**
 * Shows the view.
 */
fun View.go() {
    visibility = View.VISIBLE
}

package touchpad

import android.view.View
import app.remote5.TouchPadFragment

/**
 * Taps on the touch pad page's hint: kind 0 closes the strip's edit panel, if one is open, and
 * gives the top bar back.
 */
class TouchPadClickListener(private val fragment: TouchPadFragment, private val kind: Int) : (View) -> Unit {
    override fun invoke(view: View) {
        when (kind) {
            0 -> if (fragment.currentPanel() != null) fragment.topBarController.refreshTopBar()
            else -> fragment.binding?.recyclerView?.requestFocus()
        }
    }
}

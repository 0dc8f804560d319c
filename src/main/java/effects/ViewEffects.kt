package effects

import android.view.View

object ViewEffects {
    const val DURATION = 200L

    /**
     * Fades the view out, leaves it invisible, then runs endAction.
     */
    @JvmStatic
    fun animateOut(view: View, endAction: Runnable?) {
        view.animate().alpha(0f).setDuration(DURATION).withEndAction {
            view.visibility = View.INVISIBLE
            endAction?.run()
        }.start()
    }
}

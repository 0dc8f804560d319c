package views

import android.content.Context
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import app.device.connect.AppDialog
import app.dispatch2.TaskRunnable
import app.ui.connectToParentEnd
import app.ui.connectToParentStart
import app.ui.connectViews

/**
 * A bar that spans the top of its parent: it fades in when shown and fades out when dismissed.
 * Taps are left to its own views.
 */
abstract class BaseBindingView(context: Context) : AppDialog(context) {

    override var dismissOnTap: Boolean = false

    override fun setInitialLayoutParams2() {
        val frame = parent as? ConstraintLayout ?: return
        connectViews(ConstraintSet.TOP, frame, ConstraintSet.TOP, 0)
        connectToParentStart()
        connectToParentEnd()
    }

    override fun applyResourceWidth() {
        updateWidth()
    }

    override fun updateWidth() {
        val params = layoutParams as ConstraintLayout.LayoutParams
        params.width = ViewGroup.LayoutParams.MATCH_PARENT
        layoutParams = params
    }

    override fun animateShow(runnable: Runnable) {
        alpha = 0f
        animate().alpha(1f).setDuration(DURATION).withEndAction(runnable).start()
    }

    override fun animateDismiss(task: TaskRunnable) {
        animate().alpha(0f).setDuration(DURATION).withEndAction(task).start()
    }

    companion object {
        const val DURATION = 250L
    }
}

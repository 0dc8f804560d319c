/*
 * Defines a dialog that animates itself onto and off its parent container through
 * postAnimatedMove. Before each animation, and in setInitialLayoutParams2, it writes a breadcrumb
 * to the crash reporter tagged with crashUniqueIdentifier. Show and dismiss take their lengths
 * from the overridable popDuration and dismissDuration. Width is a fixed dimension on tablets and
 * full parent width otherwise.
 */
package ui.popup

import android.content.Context
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.bravovik.remotefortoshiba.R
import app.config.GrpcServiceHelper
import app.dispatch2.TaskRunnable
import app.ui.centerHorizontally
import app.ui.connectViews
import app.ui.postAnimatedMove
import app.device.connect.AppDialog
import com.google.firebase.FirebaseApp
import com.google.firebase.crashlytics.FirebaseCrashlytics

abstract class PopupView(context: Context) : AppDialog(context) {
    /**
     * Dismiss on tap of the dialog view
     */
    override var dismissOnTap: Boolean = true

    /**
     * Passed as the duration to postAnimatedMove when showing; the default of 300 is longer than
     * the dismiss default of 200.
     */
    open var popDuration: Long = 300L

    open var dismissDuration: Long = 200L

    override fun animateDismiss(task: TaskRunnable) {
        // With no ViewGroup parent, the task runs at once with no animation.
        val container = parent as? ViewGroup ?: return task.run()
        // Breadcrumb for crash reports
        val identifier = crashUniqueIdentifier
        // If the Crashlytics component is missing, this throws before the animation starts, so the
        // task is never run.
        val crashReporter = FirebaseApp.getInstance().get(FirebaseCrashlytics::class.java)
                ?: throw NullPointerException("FirebaseCrashlytics component is not present.")
        crashReporter.log("$identifier: dialogWillDismiss. Animating...")
        postAnimatedMove(
                this, ConstraintSet.BOTTOM, ConstraintSet.TOP, container,
                ConstraintSet.BOTTOM, 0, dismissDuration, task
        )
    }

    override fun animateShow(runnable: Runnable) {
        centerHorizontally()
        // This cast needs a ViewGroup parent. Unlike animateDismiss, it throws when the parent is
        // absent or of another type.
        val container = parent as ViewGroup
        val identifier = crashUniqueIdentifier
        val crashReporter = FirebaseApp.getInstance().get(FirebaseCrashlytics::class.java)
                ?: throw NullPointerException("FirebaseCrashlytics component is not present.")
        crashReporter.log("$identifier: onDialogReady. Animating...")
        postAnimatedMove(
                this, ConstraintSet.TOP, ConstraintSet.BOTTOM, container,
                ConstraintSet.BOTTOM, 0, popDuration, runnable
        )
    }

    final override fun applyResourceWidth() {
        val layoutParams = layoutParams as ConstraintLayout.LayoutParams
        // Reassigning the params through setLayoutParams makes the width change take effect.
        layoutParams.width = resources.getDimension(R.dimen.popup_width8).toInt()
        setLayoutParams(layoutParams)
    }

    final override fun updateWidth() {
        // Tablets get the fixed popup width; other devices stretch to MATCH_PARENT.
        if (GrpcServiceHelper.isTablet()) {
            val layoutParams = layoutParams as ConstraintLayout.LayoutParams
            layoutParams.width = resources.getDimension(R.dimen.popup_width8).toInt()
            setLayoutParams(layoutParams)
        } else {
            val layoutParams = layoutParams as ConstraintLayout.LayoutParams
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            setLayoutParams(layoutParams)
        }
    }

    override fun setInitialLayoutParams2() {
        // Does nothing unless the parent is a ConstraintLayout.
        val frame = parent as? ConstraintLayout ?: return
        val identifier = crashUniqueIdentifier
        val crashReporter = FirebaseApp.getInstance().get(FirebaseCrashlytics::class.java)
                ?: throw NullPointerException("FirebaseCrashlytics component is not present.")
        crashReporter.log("$identifier: setInitialLayoutParams()")
        // Anchors this view's top to the frame's bottom with zero margin, the same edge pair that
        // animateShow passes.
        connectViews(ConstraintSet.TOP, frame, ConstraintSet.BOTTOM, 0)
    }
}

package app.device.connect

import android.content.Context
import android.content.res.Configuration
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import app.dispatch2.TaskRunnable
import app.ui.setEnabledRecursive

/**
 * A dialog that lives as a view inside a screen's ConstraintLayout. show adds it to a parent and
 * animates it in; dismiss animates it out and removes it. Subclasses give the binding, the layout
 * of their views and the two animations.
 */
abstract class AppDialog(context: Context) : ConstraintLayout(context) {

    private var createdBinding: ViewBinding? = null
    private val lockedViews = ArrayList<View>()
    private var dismissing = false

    /**
     * Dismiss on tap of the dialog view
     */
    abstract var dismissOnTap: Boolean

    /** Breadcrumb name of the dialog in crash reports. */
    abstract val crashUniqueIdentifier: String

    /** Runs once the dialog has been removed from its parent. */
    var dialogDidDismissed: (() -> Any?)? = null

    /**
     * Created on first use, then initViews wires the views once.
     */
    open val binding: ViewBinding
        get() {
            createdBinding?.let { return it }
            val created = createBinding()
            createdBinding = created
            initViews()
            return created
        }

    abstract fun createBinding(): ViewBinding

    abstract fun initViews()

    /** Places the dialog in its parent before it is shown. */
    abstract fun setInitialLayoutParams2()

    /** Layout on a landscape screen. */
    abstract fun applyResourceWidth()

    /** Layout on a portrait screen. */
    abstract fun updateWidth()

    abstract fun animateShow(runnable: Runnable)

    /** Animates the dialog out, then runs task, which finishes the dismissal through runAction. */
    abstract fun animateDismiss(task: TaskRunnable)

    fun show(parent: ViewGroup, lockOtherViews: Boolean = false, onShown: Runnable? = null) {
        if (this.parent != null) return
        binding
        parent.addView(this, ConstraintLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        if (lockOtherViews) {
            for (i in 0 until parent.childCount) {
                val child = parent.getChildAt(i)
                if (child !== this && child.isEnabled) {
                    child.setEnabledRecursive(false)
                    lockedViews.add(child)
                }
            }
        }
        setOnClickListener { if (dismissOnTap) dismiss() }
        setInitialLayoutParams2()
        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) applyResourceWidth() else updateWidth()
        animateShow(Runnable { onShown?.run() })
    }

    /**
     * immediately removes the dialog without its dismiss animation.
     */
    /** Dismisses with the default animation. */
    fun close() = dismiss()

    fun dismiss(immediately: Boolean = false, onDismissed: Runnable? = null) {
        if (parent == null || dismissing) return
        dismissing = true
        val task = TaskRunnable(22, this, Runnable { onDismissed?.run() })
        if (immediately) task.run() else animateDismiss(task)
    }

    /**
     * Last step of a dismissal: frees the views locked by show, removes the dialog, then tells
     * dialogDidDismissed and runs action.
     */
    fun runAction(action: Runnable) {
        for (view in lockedViews) view.setEnabledRecursive(true)
        lockedViews.clear()
        (parent as? ViewGroup)?.removeView(this)
        dismissing = false
        dialogDidDismissed?.invoke()
        action.run()
    }

    companion object {
        /**
         * Each set bit of mask sends the argument at that place back to its default: 2
         * lockOtherViews, 4 onShown.
         */
        @JvmStatic
        fun show(dialog: AppDialog, parent: ViewGroup, lockOtherViews: Boolean = false, onShown: Runnable? = null, mask: Int = 0) {
            dialog.show(parent, if (mask and 2 != 0) false else lockOtherViews, if (mask and 4 != 0) null else onShown)
        }

        /**
         * Each set bit of mask sends the argument at that place back to its default: 1
         * immediately, 2 onDismissed.
         */
        @JvmStatic
        fun dismiss(dialog: AppDialog, immediately: Boolean = false, onDismissed: Runnable? = null, mask: Int = 0) {
            dialog.dismiss(if (mask and 1 != 0) false else immediately, if (mask and 2 != 0) null else onDismissed)
        }
    }
}

/** Kotlin callers' accessor form of dismissOnTap (the Java dialogs declare it as a setter). */
fun AppDialog.setDismissOnTap(value: Boolean) {
    dismissOnTap = value
}

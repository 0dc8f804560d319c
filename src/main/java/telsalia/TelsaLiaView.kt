/*
 * Popup with a title, an input field and an action icon: createBinding inflates and checks the
 * layout, and initViews then wires listeners onto that binding. The user* properties are public
 * callback hooks for text changes, editor actions, delete and done, and they stay null until set.
 * Showing wraps the end runnable, and dismissing first hides the soft keyboard.
 */
package telsalia

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import app.callbacks.ClickLambda
import app.dispatch2.TaskRunnable
import app.touch.ResetTask
import app.ui.binding.TelsaLiaBinding
import app.ui2.BaseScreen
import com.bravovik.remotefortoshiba.viewsused.TelsaLiaEditText
import app.ui.touch.DragTouchListener
import ui.popup.PopupView

class TelsaLiaView(
    context: BaseScreen,
) : PopupView(context) {

    var userOnTextChange: ((TelsaLiaView, String, String) -> Unit)? = null
    var userOnImeActionClick: ((TelsaLiaView, Int) -> Unit)? = null
    var userOnDeleteClick: ((TelsaLiaView, String) -> Unit)? = null
    var userOnDoneClick: ((TelsaLiaView) -> Unit)? = null

    /**
     * Backing field for dismissOnTap, which stays true until set otherwise.
     */
    private var dismissOnTapValue = true
    override var dismissOnTap: Boolean
        get() = dismissOnTapValue
        set(value) {
            dismissOnTapValue = value
        }

    /**
     * Starts as an empty string and is never null.
     */
    var lastText = ""

    override fun createBinding(): ViewBinding {
        val view = View.inflate(context, 2131558476, this)
        // The id tracks the last lookup attempted, so when a child is missing the exception names
        // that child's resource.
        var id = 2131362060
        val actionIV = ViewBindings.findChildViewById<AppCompatImageView>(view, 2131362060)
        if (actionIV != null) {
            id = 2131362326
            val inputET = ViewBindings.findChildViewById<TelsaLiaEditText>(view, 2131362326)
            if (inputET != null) {
                id = 2131362823
                val titleTV = ViewBindings.findChildViewById<AppCompatTextView>(view, 2131362823)
                if (titleTV != null) {
                    // This is reached only when all three children are found; the root must be a
                    // ConstraintLayout or the cast throws.
                    return TelsaLiaBinding(view as ConstraintLayout, actionIV, inputET, titleTV)
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override val crashUniqueIdentifier: String
        get() = "bqidv"

    /**
     * Created with the popup and attached to the action icon in initViews.
     */
    private val touchListener = DragTouchListener(ClickLambda(this, 7))

    /**
     * Relies on binding being the TelsaLiaBinding returned by createBinding. The editor-action
     * and text-change listeners are attached to the same input field.
     */
    override fun initViews() {
        (binding as TelsaLiaBinding).actionIV.setOnTouchListener(touchListener)
        (binding as TelsaLiaBinding).inputET.setOnEditorActionListener(ImeActionListener(this))
        (binding as TelsaLiaBinding).inputET.addTextChangedListener(ResetTask(this, 2))
    }

    override fun animateShow(endRunnable: Runnable) {
        // The superclass receives a wrapping TaskRunnable, not endRunnable itself.
        super.animateShow(TaskRunnable(23, this, endRunnable))
    }

    override fun animateDismiss(endRunnable: TaskRunnable) {
        // Hide the soft keyboard before the popup goes away.
        try {
            val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            // A flag of 0 requests no special hide behavior; any failure is printed, and dismissal
            // still continues.
            imm.hideSoftInputFromWindow(this.windowToken, 0)
        } catch (e: Exception) {
            println(e.localizedMessage)
        }
        super.animateDismiss(endRunnable)
    }

    companion object {
        const val DEFAULT_MODE = 0
    }
}

package binding

import android.view.View
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.bravovik.remotefortoshiba.R

/**
 * The views of the control-mode row (layout session_state_container): the smart-TV and the IR
 * (or INPUT) buttons and their container.
 */
class SessionStateBinding(
    private val root: View,
    val smartButton: AppCompatRadioButton,
    val irButton: AppCompatRadioButton,
    val inputContainer: ConstraintLayout,
) : ViewBinding {

    override fun getRoot(): View = root

    companion object {
        @JvmStatic
        fun bind(view: View): SessionStateBinding {
            val smart = ViewBindings.findChildViewById<AppCompatRadioButton>(view, R.id.smartButton)
            val ir = ViewBindings.findChildViewById<AppCompatRadioButton>(view, R.id.irButton)
            val container = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.inputContainer)
            val missing = when {
                smart == null -> R.id.smartButton
                ir == null -> R.id.irButton
                container == null -> R.id.inputContainer
                else -> return SessionStateBinding(view, smart, ir, container)
            }
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missing))
        }
    }
}

package viewhelpers

import android.view.View
import android.widget.CompoundButton
import com.bravovik.remotefortoshiba.viewsused.SessionStateContainerView
import session.ConnectionState
import session.DeviceRegistry

/**
 * A tap on the control-mode row: [button] 1 is the IR (or INPUT) button, 0 the smart-TV side. The
 * tapped mode is checked and stored, and the row's callback is told when it changed.
 */
class SessionTouchListener(
    private val container: SessionStateContainerView,
    private val button: Int,
) : (View) -> Unit {

    override fun invoke(view: View) {
        val binding = container.binding
        val irState = binding.irButton.tag as? ConnectionState ?: ConnectionState.IR
        val state = if (button == 1 && view !== binding.smartButton) irState else ConnectionState.SMART
        binding.irButton.isChecked = state != ConnectionState.SMART
        binding.smartButton.isChecked = state == ConnectionState.SMART
        if (DeviceRegistry.currentState() != state) {
            DeviceRegistry.setState(state)
            container.callback?.onSessionStateChanged(state)
        }
    }
}

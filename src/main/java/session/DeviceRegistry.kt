package session

import android.app.Activity
import android.view.ViewGroup
import app.dialog.option.OptionDialog
import app.dialogs.DialogFactory
import app.util.AppHelper
import com.bravovik.remotefortoshiba.R

/**
 * The control modes this device offers: SMART when the app is a smart-TV app (is_app_smart), then
 * the built-in IR blaster when there is one (HAS_IR), else the audio-jack dongle (INPUT). The mode
 * in use is stored as curr_session_state_name.
 */
object DeviceRegistry {

    @JvmStatic
    fun supportedStates(): ArrayList<ConnectionState> {
        val prefs = AppHelper.getPreferences()
        val states = ArrayList<ConnectionState>()
        if (prefs.prefs.getBoolean("is_app_smart", false)) {
            states.add(ConnectionState.SMART)
        }
        states.add(if (prefs.prefs.getBoolean("HAS_IR", false)) ConnectionState.IR else ConnectionState.INPUT)
        return states
    }

    @JvmStatic
    fun getConnectedStates(): ArrayList<ConnectionState> = supportedStates()

    @JvmStatic
    fun devices(): ArrayList<ConnectionState> = supportedStates()

    @JvmStatic
    fun currentState(): ConnectionState? {
        val name = AppHelper.getPreferences().getString("curr_session_state_name", null)
        return ConnectionState.values().firstOrNull { it.name == name }
    }

    @JvmStatic
    fun setState(state: ConnectionState) {
        AppHelper.getPreferences().putString("curr_session_state_name", state.name)
    }

    /**
     * Asks over [root] whether to switch to [state]; the switch button closes the dialog and runs
     * [onSwitch].
     */
    @JvmStatic
    fun show(activity: Activity, root: ViewGroup, state: ConnectionState, onSwitch: () -> Unit) {
        val subtitle = if (state == ConnectionState.INPUT) R.string.session_switch_input else R.string.session_switch_ir
        val dialog = DialogFactory.createOptionDialog(activity, R.string.session_switch_title, subtitle, null, R.string.session_switch_btn) { shown: Any? ->
            (shown as OptionDialog).dismiss()
            onSwitch()
        }
        dialog.show(root)
    }
}

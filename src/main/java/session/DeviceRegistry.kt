package session

import android.app.Activity
import android.view.ViewGroup
import app.remote.RemoteSetupAction
import app.ui.binding.SwitchInfoBinding
import app.util.AppHelper
import app.view.SwitchInfoDialog
import base.BaseActivity
import com.bravovik.remotefortoshiba.R
import instructions.InstructionsMode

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
     * Asks over [root] whether to switch to [state], with the mode's line: the switch button runs
     * [onSwitch], the learn-more link opens the learn-more screen on that mode's tab, and close only
     * closes the dialog.
     */
    @JvmStatic
    fun show(activity: Activity, root: ViewGroup, state: ConnectionState, onSwitch: () -> Unit) {
        val mode = InstructionsMode.valueOf(state.name)
        val dialog = SwitchInfoDialog(activity as BaseActivity)
        val views = dialog.binding as SwitchInfoBinding
        views.headerText.setText(if (state == ConnectionState.INPUT) R.string.session_switch_input else R.string.session_switch_ir)
        views.switchBtn.tag = mode
        dialog.userOnSwitchClick = { _: Any?, _: Any? -> onSwitch() }
        dialog.userOnLearnMoreClick = RemoteSetupAction(null, activity, mode, 1)
        dialog.show(root)
    }
}

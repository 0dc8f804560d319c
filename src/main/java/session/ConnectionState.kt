package session

import com.bravovik.remotefortoshiba.App
import com.bravovik.remotefortoshiba.R
import remotes.RemoteCategory

/**
 * The control mode: a network TV (SMART), the built-in IR blaster (IR) or the audio-jack IR dongle
 * (INPUT). The order is the one remote select routes by.
 */
enum class ConnectionState(private val labelRes: Int) {
    SMART(R.string.session_state_smart),
    IR(R.string.session_state_ir),
    INPUT(R.string.session_state_input);

    fun label(): String = App.instance.getString(labelRes)

    /** Whether this device offers this mode (DeviceRegistry). */
    fun isActive(): Boolean = this in DeviceRegistry.supportedStates()

    companion object {
        /**
         * The mode a remote of [category] runs in: SMART for a network TV remote; an infrared remote
         * uses the IR blaster when the device has one (HAS_IR), else the audio-jack dongle.
         */
        @JvmStatic
        fun fromCategory(category: RemoteCategory): ConnectionState = when (category) {
            RemoteCategory.SMART -> SMART
            RemoteCategory.IR, RemoteCategory.EXTERNAL_TV -> if (App.instance.preferences.prefs.getBoolean("HAS_IR", false)) IR else INPUT
        }
    }
}

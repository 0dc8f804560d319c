package switches

import com.bravovik.remotefortoshiba.addtomodulesssss.views.iOSSwitchView

/** Told when a settings switch is turned on or off. */
interface SwitchToggleListener {
    fun onSwitchChanged(switchButon: iOSSwitchView, isOn: Boolean)
}

package panel

import com.bravovik.remotefortoshiba.R
import headset.HeadsetFragment

/**
 * The headset guide's answer to HEADSET_PLUG: its header shows whether an emitter is plugged in.
 */
class PanelEvent(private val fragment: HeadsetFragment, private val kind: Int) : (Boolean) -> Unit {
    override fun invoke(plugged: Boolean) {
        if (plugged) {
            fragment.updateHeader(R.drawable.headset, R.string.headset_header_connected, R.color.colorNice)
        } else {
            fragment.updateHeader(R.drawable.headset, R.string.headset_header_disconnected, R.color.colorPurpleMid)
        }
    }
}

package w8

import android.app.Activity
import app.dialogs.DialogFactory
import app.ui2.BaseScreen
import com.bravovik.remotefortoshiba.R

/**
 * Ads pacing of the headset-jack remote: while the IR emitter is plugged in, key presses bypass the
 * count and go to the TV; without it they reach no TV, are counted for ads
 * (ads_max_power_without_input) and a prompt asks for the emitter.
 */
class InputAdHelper(val callback: InputAdCallback?) {
    var counter = 0
    var receiverRegistered = false
    var maxPowerWithoutInput = 0
    var bypassAds = false

    val headsetListener: (Boolean) -> Unit = { plugged ->
        bypassAds = plugged
        if (!plugged) {
            val screen = callback as? BaseScreen
            val root = screen?.findRootLayout()
            if (screen != null && root != null && BaseScreen.findShownDialog(screen) == null) {
                DialogFactory.createOptionDialogWithDefaults(screen as Activity, R.string.headset_plug_prompt, R.drawable.headset, null, null, 0)
                    .show(root)
            }
        }
    }
}

package app.keys

import android.content.Context
import android.os.Build
import android.os.Vibrator
import app.remote.ir.BaseConnection
import app.prefs.PrefsStore
import support.Indication

class VibrateOnKeyPress(private val sender: OnlineContainerKeySender) {
    suspend fun vibrate() {
        // Without a host context nothing vibrates.
        val context = sender.hostActivity?.context ?: return
        // Vibration is on unless the preference was explicitly set to false.
        if ((BaseConnection.getPrefs() as PrefsStore).prefs.getBoolean("vibrate_on", true)) {
            val vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
            // The effect overload needs API 26, so older releases get a fixed 80 ms vibration.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                vibrator.vibrate(Indication.createEffect())
            } else {
                vibrator.vibrate(80)
            }
        }
    }
}

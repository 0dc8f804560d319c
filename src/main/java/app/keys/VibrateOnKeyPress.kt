/*
 * Gives an 80 ms haptic pulse on a key press when the vibrate_on preference is set, which it is by
 * default.
 */
package app.keys

import android.content.Context
import android.os.Build
import android.os.Vibrator
import com.bravovik.remotefortoshiba.App
import android.os.VibrationEffect

class VibrateOnKeyPress(private val sender: RemoteKeyDispatcher) {
    suspend fun vibrate() {
        // Returns silently if there is no host activity or context. API 26 and later use a
        // one-shot effect, and older releases use the plain duration call.
        val context = sender.hostActivity?.getContext() ?: return
        if (App.getPrefs().prefs.getBoolean("vibrate_on", true)) {
            val vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                vibrator.vibrate(VibrationEffect.createOneShot(80, VibrationEffect.DEFAULT_AMPLITUDE))
            } else {
                vibrator.vibrate(80)
            }
        }
    }
}

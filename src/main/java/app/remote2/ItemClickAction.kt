package app.remote2

import androidx.appcompat.app.AppCompatActivity
import com.google.firebase.crashlytics.FirebaseCrashlytics
import remotes.RemoteDevice

/**
 * A tap on a remote in the carousel: loads and stores the remote, then opens the screen its mode
 * leads to.
 */
class ItemClickAction(
    private val view: RemoteSelectView,
    private val device: RemoteDevice,
    private val icon: ByteArray,
    private val activity: AppCompatActivity,
) {
    suspend fun run() {
        FirebaseCrashlytics.getInstance().log("RSI: selected " + device.name)
        launchCast(view, device, icon, activity)
    }
}

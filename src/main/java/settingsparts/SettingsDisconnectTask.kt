package settingsparts

import android.content.Intent
import app.callbacks.BaseViewModel
import app.callbacks.Disconnected
import app.util.AppHelper
import com.bravovik.remotefortoshiba.App
import com.bravovik.remotefortoshiba.remoteselect.RemoteSelectActivity
import com.bravovik.remotefortoshiba.settings.SettingsActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The settings' disconnect: the current connection is told it is closed, the device is no longer
 * the one to reconnect to, and remote select opens.
 */
class SettingsDisconnectTask(
    private val holder: BaseViewModel,
    private val activity: SettingsActivity,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        holder.liveState.postValue(Disconnected(Exception("Disconnected from the settings")))
        AppHelper.getPreferences().remove("last_used_device_name")
        App.appConfig = null
        withContext(Dispatchers.Main) {
            val intent = Intent(activity, RemoteSelectActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
            activity.startActivity(intent)
            activity.finish()
        }
    }
}

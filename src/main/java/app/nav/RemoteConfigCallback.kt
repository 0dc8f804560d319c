/*
 * Acts as a callback whose behaviour is picked by index. Index 0 expects an OptionDialog: it posts
 * a progress message, waits two seconds on the main dispatcher and then calls handleConnectivity
 * again. Any other index expects a Boolean: true records a completed fetch and signs in, false
 * rechecks connectivity.
 */
package app.nav

import androidx.lifecycle.lifecycleScope
import com.bravovik.remotefortoshiba.App
import com.bravovik.remotefortoshiba.startup.RootActivity
import app.dialog.option.OptionDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class RemoteConfigCallback(private val activity: RootActivity, private val index: Int) : (Any?) -> Any {

    override fun invoke(p1: Any?): Any {
        when (index) {
            0 -> {
                // The cast throws ClassCastException if index 0 is given anything but an
                // OptionDialog.
                val it = p1 as OptionDialog
                activity.lifecycleScope.launch(Dispatchers.Main) {
                    // string resource shown before retrying
                    activity.runOnDispatcher(2131886841)
                    delay(2000)
                    activity.handleConnectivity()
                }
            }

            else -> {
                // The cast throws for a non-Boolean argument, including null.
                if (p1 as Boolean) {
                    App.instance.getPreferences().putBoolean("fetched_remote_config_once", true)
                    activity.signInAndStart()
                } else {
                    activity.handleConnectivity()
                }
            }
        }
        return Unit
    }
}

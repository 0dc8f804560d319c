/*
 * Serves as a dialog callback in two modes. Mode 0 closes an OptionDialog, but only once the
 * device is on Wi-Fi. Any other mode stops the current connection from triggering the view model's
 * reconnect action and starts connectCoroutine in the background.
 */
package app.jalvovio

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import androidx.lifecycle.lifecycleScope
import app.callbacks.BaseViewModel
import app.device.connect.AppDialog
import app.dialog.option.OptionDialog
import app.ui.tasks.DispatchRunnable
import com.bravovik.remotefortoshiba.App
import com.bravovik.remotefortoshiba.onlinecontainer.types.smart.SmartOnlineContainerActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class NetworkCheckAction (val activity: SmartOnlineContainerActivity, val mode: Int) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        // Mode 0 expects its argument to be an OptionDialog; other modes ignore the argument.
        when (mode) {
            0 -> {
                val p1 = p1 as OptionDialog
                val connectivityManager =
                    activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val isWifiConnected: Boolean =
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        // From API 23 the active network's capabilities are checked for the Wi-Fi
                        // transport; no active network or no capabilities counts as not on Wi-Fi.
                        with(connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)) {
                            (this?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) == true)
                        }
                    } else {
                        // Below API 23 the deprecated activeNetworkInfo type is compared with
                        // TYPE_WIFI.
                        @Suppress("DEPRECATION")
                        val networkInfo = connectivityManager.activeNetworkInfo

                        (networkInfo?.type == ConnectivityManager.TYPE_WIFI)
                    }
                // Without Wi-Fi the dialog stays open and nothing else happens.
                if (!isWifiConnected) return
                AppDialog.dismiss(p1, false, DispatchRunnable(activity, 19))
            }
            else -> {
                val viewModel = activity.viewModel

                // Detaches reconnectAction from the current connection's liveState before
                // reconnecting; skipped when there is no connection.
                SmartOnlineViewModel.currentConnection()?.apply {
                    liveState.removeObserver(viewModel.reconnectAction)
                }

                // reconnect in the background when the app holds a connection view model
                val abbCopy : BaseViewModel? = (App.appConfig as? BaseViewModel)
                // Runs only when App.appConfig is a BaseViewModel; connectCoroutine then casts it
                // to ConnectionViewModel, so any other subtype throws there.
                if (abbCopy != null) {
                    // Runs on IO; connectCoroutine itself switches to Main for navigation.
                    activity.lifecycleScope.launch(Dispatchers.IO) {
                        connectCoroutine(
                            abbCopy,
                            activity
                        )
                    }
                }

            }
        }
    }
}

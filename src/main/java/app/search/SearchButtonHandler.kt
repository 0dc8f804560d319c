/*
 * Handles clicks on the search screen's buttons, using the action code fixed at construction.
 * Action 0 opens the device registry picker, action 1 starts or stops the network search, and any
 * other value opens settings with sender_tag 1. A search starts only on a Wi-Fi transport. Before
 * it starts, the handler leaves list edit mode, resets the refresh state and empties the available
 * list. It then starts the search through DisplayUtils and launches a one-second timeout check,
 * storing that job on the activity. Without Wi-Fi it shows an error dialog that has a no-op
 * callback.
 */
package app.search

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import androidx.lifecycle.lifecycleScope
import activityresult.LambdaDispatcher
import com.bravovik.remotefortoshiba.R
import com.bravovik.remotefortoshiba.search.SearchActivityNew
import com.bravovik.remotefortoshiba.settings.SettingsActivity
import session.ConnectionState
import session.DeviceRegistry
import app.dialogs.DialogFactory
import display.DisplayUtils
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.device.connect.AppDialog
import viewutils.hideKeyboard

class SearchButtonHandler(
    private val activity: SearchActivityNew,
    private val action: Int
) : (android.view.View) -> Unit {
    override fun invoke(view: android.view.View) {
        when (action) {
            0 -> {
                DisplayUtils.getInstance().setBusy(true)

                // Shared with the dialog callback, which reads the chosen state
                val mConnectionStatus = Ref.ObjectRef<ConnectionState>()
                // IR is preferred; INPUT is chosen only when the registry's supported states leave
                // out IR.
                mConnectionStatus.element = ConnectionState.IR
                if (!DeviceRegistry.supportedStates().contains(ConnectionState.IR)) {
                    mConnectionStatus.element = ConnectionState.INPUT
                }

                DeviceRegistry.show(
                    activity,
                    activity.binding.root,
                    mConnectionStatus.element,
                    LambdaDispatcher(3, mConnectionStatus, activity)
                )
            }
            1 -> {
                // When a search is already running, the same button stops it instead of starting
                // another one.
                if (DisplayUtils.getInstance().searching) {
                    println("asked to stop search!")
                    SearchActivityNew.stopSearch()
                } else {
                    val connectivityManager =
                        activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

                    val isWifiConnected = when {
                        // From API 23 the active network's capabilities are checked; a null
                        // network or null capabilities counts as no Wi-Fi.
                        Build.VERSION.SDK_INT >= Build.VERSION_CODES.M -> {
                            val network = connectivityManager.activeNetwork
                            val capabilities = connectivityManager.getNetworkCapabilities(network)
                            capabilities?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) == true
                        }
                        else -> {
                            // Older APIs fall back to the deprecated NetworkInfo type check.
                            @Suppress("DEPRECATION")
                            val activeNetwork = connectivityManager.activeNetworkInfo
                            @Suppress("DEPRECATION")
                            activeNetwork != null && activeNetwork.type == ConnectivityManager.TYPE_WIFI
                        }
                    }

                    if (isWifiConnected) {
                        println("asking to start search!")

                        // Edit mode is ended, with the keyboard hidden first, before the lists are
                        // refreshed.
                        if (activity.myDevicesListAdapter.editing) {
                            hideKeyboard(activity)
                            activity.myDevicesListAdapter.resetEditMode(
                                activity.binding.myDevicesRV,
                                activity.binding.editTV
                            )
                        }

                        activity.updateRefreshState(deviceFound = false, fullRefresh = false)

                        // Results from the previous search are dropped, so the list shows only
                        // devices found in this run.
                        activity.availableDevicesListAdapter.devices.clear()
                        activity.availableDevicesListAdapter.notifyDataSetChanged()

                        // The activity is registered with DisplayUtils before startSearch is
                        // called.
                        DisplayUtils.getInstance().searchActivity = activity
                        DisplayUtils.getInstance().startSearch(activity, 1, pruneIPs = true, recheckWifi = true)

                        // The check runs on the main dispatcher within the activity's lifecycle
                        // scope, so it is cancelled when the activity is destroyed.
                        activity.job = activity.lifecycleScope.launch(Dispatchers.Main) {
                            SearchTimeoutCheck(activity).run(this)
                        }
                    } else {
                        val dialog = DialogFactory.create(
                            activity,
                            R.string.label_error,
                            R.drawable.ic_device_wifi_error,
                            R.string.text_start_search_error,
                            NoOpDialogCallback
                        )

                        AppDialog.show(dialog, activity.binding.root)
                    }
                }
            }
            else -> {
                val intent = Intent(activity, SettingsActivity::class.java)
                intent.putExtra("sender_tag", 1)
                activity.startActivity(intent)
            }
        }
    }
}

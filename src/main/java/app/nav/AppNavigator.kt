/*
 * Picks the launch back stack from saved preferences. With auto-connect off, it opens the search
 * screen on top of remote selection. With auto-connect on, it looks up the last used device by
 * name on the IO dispatcher. If that device is found, it builds a stack that ends at the
 * connection screen; otherwise it finishes the calling activity and opens remote selection alone.
 * route is a suspend function, so it must be called from a coroutine.
 */
package app.nav

import kotlinx.coroutines.Dispatchers
import android.app.TaskStackBuilder
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import app.util.AppHelper
import cast.CastHelper
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.bravovik.remotefortoshiba.adapters.smart.devices.saveddevices.SavedContactableDevice
import com.bravovik.remotefortoshiba.connect.ConnectionActivity
import com.bravovik.remotefortoshiba.remoteselect.RemoteSelectActivity
import com.bravovik.remotefortoshiba.search.SearchActivityNew
import connect.ConnectionReferer
import kotlinx.coroutines.withContext
import saveddevices.DeviceManager

object AppNavigator {

    suspend fun route(activity: AppCompatActivity) {
        if (!AppHelper.getPreferences().getBooleanPref("auto_connect_on")) {
            val rsa = Intent(activity, RemoteSelectActivity::class.java)
            AppHelper.getPreferences().getBooleanPref("connected_at_least_once")
            val sa = Intent(activity, SearchActivityNew::class.java)
            val sb = TaskStackBuilder.create(activity)
            // addParentStack puts the declared parents of RemoteSelectActivity below the explicit
            // intents, so Back from search returns to remote selection.
            sb.addParentStack(RemoteSelectActivity::class.java)
            sb.addNextIntent(rsa)
            sb.addNextIntent(sa)
            sb.startActivities()
            return
        }

        var lastDevice: SavedContactableDevice? = null
        // The null default means no name was stored; the lookup is then skipped and lastDevice
        // stays null.
        val lastDeviceName = AppHelper.getPreferences().getStringPref("last_used_device_name", null)
        if (lastDeviceName != null) {
            // findDeviceByName runs on Dispatchers.IO, and execution resumes on the caller's
            // context afterwards.
            lastDevice = withContext(Dispatchers.IO) {
                DeviceManager.findDeviceByName(lastDeviceName)
            }
        }
        if (lastDevice == null) {
            val rsa = Intent(activity, RemoteSelectActivity::class.java)
            FirebaseCrashlytics.getInstance().log("RAN: Navigating to remoteselect")
            // Only this branch finishes the calling activity; the stack branches leave it open.
            activity.finish()
            activity.startActivity(rsa)
        } else {
            val rsa = Intent(activity, RemoteSelectActivity::class.java)
            val sa = Intent(activity, SearchActivityNew::class.java)
            val ca = Intent(activity, ConnectionActivity::class.java)
            // The device goes through CastHelper.selectedDevice, not an intent extra, and is set before any
            // activity starts.
            CastHelper.selectedDevice = lastDevice
            ca.putExtra("connection_referer", ConnectionReferer.SAVED_DEVICE)
            ca.putExtra("is_device_discovered", false)

            // The stack order is parents, remote selection, search, then connection on top, so
            // Back from connection goes to search.
            val sb = TaskStackBuilder.create(activity)
            sb.addParentStack(RemoteSelectActivity::class.java)
            sb.addNextIntent(rsa)
            sb.addNextIntent(sa)
            sb.addNextIntent(ca)

            FirebaseCrashlytics.getInstance().log("RAN: Navigating to connection")
            sb.startActivities()
        }
    }
}

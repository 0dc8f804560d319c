package alerts

import android.app.Activity
import android.widget.Toast
import app.util.AppHelper

/**
 * Shows a short notice over an activity; with once set, the same message is shown only the first
 * time.
 */
class AlertHelper private constructor() {

    fun showAlert(activity: Activity, message: String, once: Boolean) {
        val key = "alert_shown_" + message.hashCode()
        val prefs = AppHelper.getPreferences()
        if (once && prefs.getBooleanPref(key)) {
            return
        }
        activity.runOnUiThread {
            Toast.makeText(activity, message, Toast.LENGTH_LONG).show()
        }
        if (once) {
            prefs.putBoolean(key, true)
        }
    }

    companion object {
        private val instance = AlertHelper()

        @JvmStatic
        fun getInstance(): AlertHelper = instance
    }
}

package app.nav

import androidx.appcompat.widget.AppCompatTextView
import com.bravovik.remotefortoshiba.startup.RootActivity

/**
 * Shows a startup step's text (a string resource id) under the splash logo.
 */
object StartupBlock {
    fun execute(activity: RootActivity, step: Int) {
        activity.findViewById<AppCompatTextView>(2131362865)?.text = activity.getString(step)
    }
}

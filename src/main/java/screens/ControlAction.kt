package screens

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import app.ui2.BaseScreen

/**
 * Button of the permission prompt (kind 0): opens this app's page of the system settings.
 */
class ControlAction(private val activity: BaseScreen, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        intent.data = Uri.fromParts("package", activity.packageName, null)
        activity.startActivity(intent)
    }
}

package activityresult

import android.content.Intent
import androidx.appcompat.widget.AppCompatTextView
import app.callbacks.ConnectedToDevice
import app.language.LanguageResolver
import app.util.AppHelper
import com.bravovik.remotefortoshiba.R
import com.bravovik.remotefortoshiba.remoteselect.RemoteSelectActivity
import com.bravovik.remotefortoshiba.viewsused.settings.SettingsListItemText
import kotlin.jvm.internal.Ref
import session.ConnectionState
import session.DeviceRegistry

/**
 * What runs after a dialog closes; [kind] picks it:
 * 1 the what's-new sheet over a remote screen that just connected: the first connection is recorded
 * (connected_at_least_once);
 * 3 the mode picker of the search screen: the picked mode is stored and remote select opens, so a
 * remote for that mode can be chosen;
 * 4 the language list of the settings: the language row shows the language now in use.
 */
class LambdaDispatcher(private val kind: Int, private val first: Any?, private val second: Any?) : () -> Unit {

    override fun invoke() {
        when (kind) {
            1 -> {
                if ((second as ConnectedToDevice?)?.firstConnection == true) {
                    AppHelper.getPreferences().putBoolean("connected_at_least_once", true)
                }
            }
            3 -> {
                @Suppress("UNCHECKED_CAST")
                val state = (first as Ref.ObjectRef<ConnectionState>).element
                val activity = second as android.app.Activity
                DeviceRegistry.setState(state)
                val intent = Intent(activity, RemoteSelectActivity::class.java)
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                activity.startActivity(intent)
                activity.finish()
            }
            else -> {
                val activity = first as android.app.Activity
                val row = second as SettingsListItemText
                val label = LanguageResolver.resolve(activity)?.label ?: activity.getString(R.string.language_default)
                (row.binding.title as AppCompatTextView).text = label
            }
        }
    }
}

package searching

import android.content.Intent
import android.view.View
import com.bravovik.remotefortoshiba.R
import com.bravovik.remotefortoshiba.help.HelpSelectionActivity
import com.bravovik.remotefortoshiba.manualconnection.ManualConnectionActivity
import com.bravovik.remotefortoshiba.search.SearchActivityNew
import ui.adapter.AdapterSpec

/**
 * Clicks of the search screen: 0 opens the help center, 1 (the "manual device" row) opens the
 * manual IP connection screen with its instructions and tutorial video.
 */
class SearchActionListener(
    private val activity: SearchActivityNew,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            0 -> {
                val intent = Intent(activity, HelpSelectionActivity::class.java)
                intent.putExtra("is_device_connected", false)
                activity.startActivity(intent)
            }
            else -> {
                val bundle = AdapterSpec(
                    arrayListOf(R.string.manual_ip_step_settings, R.string.manual_ip_step_find, R.string.manual_ip_step_enter)
                )
                val intent = Intent(activity, ManualConnectionActivity::class.java)
                intent.putExtra("manual_connection_bundle", bundle)
                activity.startActivity(intent)
            }
        }
    }
}

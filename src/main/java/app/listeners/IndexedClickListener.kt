package app.listeners

import android.view.View
import app.ui.binding.ArrowOptionsBinding
import app.updates.FeatureUpdates
import app.util.AppHelper
import settings.SettingsAdapter

/**
 * The latest-updates row of the settings list: a tap clears its "new" badge for good, then runs the
 * adapter's latest-updates action.
 */
class IndexedClickListener(
    private val index: Int,
    private val options: ArrowOptionsBinding,
    private val adapter: SettingsAdapter,
) : View.OnClickListener {

    override fun onClick(view: View) {
        AppHelper.getPreferences().putBoolean(FeatureUpdates.latestUpdatesKey, false)
        options.latestUpdatesOption.setRoundTextVisible(false)
        adapter.latestUpdatesClickListener?.onClick(view)
    }
}

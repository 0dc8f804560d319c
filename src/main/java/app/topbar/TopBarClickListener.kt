/*
 * Handles a top bar tap by the action code fixed at construction. Code 0 calls
 * actionListener.onAction, or opens the category list when there is no listener. Code 1 reports a
 * click with a null item, and any other code opens SettingsActivity with sender_tag 2.
 */
package app.topbar

import android.app.Activity
import android.content.Intent
import android.view.View
import com.bravovik.remotefortoshiba.settings.SettingsActivity
import com.bravovik.remotefortoshiba.topbar.TopBarView

class TopBarClickListener(private val topBarView: TopBarView,
                          private val action: Int): (View) -> Unit {
    override fun invoke(view: View) {
        when (action) {
            0 -> topBarView.actionListener?.onAction() ?: topBarView.showFloatingList(FloatingItemType.CATEGORY)
            1 -> topBarView.callback?.onTopBarItemClicked(null)
            else -> {
                topBarView.callback?.let {
                    // The callback must be an Activity or this cast throws; a null callback does
                    // nothing.
                    val activity = it as Activity
                    val intent = Intent(
                        activity,
                        SettingsActivity::class.java)
                    intent.putExtra(
                        "sender_tag",
                        2)
                    activity.startActivity(intent)
                }
            }
        }
    }
}

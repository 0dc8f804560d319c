/*
 * Handles a click according to the view type fixed at construction. Type 0 always dismisses the
 * connection. Type 1 dismisses it unless the view model's current UI state is Connected. Any other
 * type puts the screen back to its first child and animates the icon out to start a retry.
 */
package connect

import android.view.View
import app.callbacks.Connected
import app.ui.go
import app.ui.scaleOutAndHide
import com.bravovik.remotefortoshiba.connect.ConnectionActivity

class ConnectionClickHandler(
    private val viewType: Int, private val activity: ConnectionActivity
) : (View) -> Unit {

    override fun invoke(view: View) {
        when (viewType) {
            0 -> {
                activity.dismissConnection()
            }
            1 -> {
                // While connected, the click goes to the disabled action and only logs, so this
                // view cannot end a live connection.
                if (activity.viewModel.stateLiveData.value is Connected) {
                    DisabledClickAction.invoke(view)
                } else {
                    activity.dismissConnection()
                }
            }
            else -> {
                activity.binding.switcher.displayedChild = 0
                activity.binding.status.go()

                // The connecting icon is set when the animation ends, and the retry then starts on
                // the UI end callback.
                activity.binding.iconView.scaleOutAndHide(
                    UiUpdateRunnable(activity, 4),
                    UiUpdateRunnable(activity, 5)
                )
            }
        }
    }
}

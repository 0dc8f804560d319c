package topbarui

import android.view.View
import app.topbar.TopBarClickListener
import com.bravovik.remotefortoshiba.topbar.TopBarView

/**
 * Taps on the top bar's buttons: 0 done (ends the edit mode through the action listener), 1 mic
 * (the screen starts a voice command), any other value settings.
 */
class TopBarActionClickListener(private val topBarView: TopBarView, private val action: Int) : (View) -> Unit {
    override fun invoke(view: View) {
        when (action) {
            0 -> topBarView.actionListener?.onAction()
            1 -> topBarView.callback?.onMicClicked()
            else -> TopBarClickListener(topBarView, action).invoke(view)
        }
    }
}

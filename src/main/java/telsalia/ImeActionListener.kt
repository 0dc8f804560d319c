package telsalia

import android.view.KeyEvent
import android.widget.TextView

/**
 * Hands the keyboard's action (done, search, ...) of TelsaLiaView's input to userOnImeActionClick.
 */
class ImeActionListener(private val view: TelsaLiaView) : TextView.OnEditorActionListener {
    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        view.userOnImeActionClick?.invoke(view, actionId)
        return true
    }
}

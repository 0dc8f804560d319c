package touch

import android.view.MotionEvent
import android.view.View

/**
 * A touch listener of the practice remote: a finger lifted on a view passes that view on.
 */
class RemoteTouchListener(private val callback: (View) -> Unit) : View.OnTouchListener {
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP) {
            callback(view)
        }
        return true
    }
}

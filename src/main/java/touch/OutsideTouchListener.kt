package touch

import android.view.MotionEvent
import android.view.View

/**
 * Runs onTouchOutside when a touch lands on the view it is set on (the space around the input
 * fields), and lets the touch go on.
 */
class OutsideTouchListener(private val onTouchOutside: () -> Unit) : View.OnTouchListener {
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        if (event.actionMasked == MotionEvent.ACTION_DOWN) onTouchOutside()
        return false
    }
}

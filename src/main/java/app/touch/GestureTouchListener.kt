package app.touch

import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import kotlin.math.abs

/**
 * Touch listener of the media pad's controls. With rightListener set, every touch goes to it;
 * otherwise a press scales the view down and a release near where it started is a tap that calls
 * onClick with the view.
 */
class GestureTouchListener(
    private val onClick: ((Any?) -> Unit)? = null,
    private val rightListener: View.OnTouchListener? = null,
) : View.OnTouchListener {

    private var downX = 0f
    private var downY = 0f

    override fun onTouch(view: View, event: MotionEvent): Boolean {
        rightListener?.let { return it.onTouch(view, event) }
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.x
                downY = event.y
                view.animate().scaleX(PRESSED_SCALE).scaleY(PRESSED_SCALE).setDuration(DURATION).start()
            }
            MotionEvent.ACTION_UP -> {
                view.animate().scaleX(1f).scaleY(1f).setDuration(DURATION).start()
                val slop = ViewConfiguration.get(view.context).scaledTouchSlop
                if (abs(event.x - downX) <= slop && abs(event.y - downY) <= slop) onClick?.invoke(view)
            }
            MotionEvent.ACTION_CANCEL -> view.animate().scaleX(1f).scaleY(1f).setDuration(DURATION).start()
        }
        return true
    }

    companion object {
        private const val PRESSED_SCALE = 0.92f
        private const val DURATION = 100L
    }
}

package app.ui.touch

import android.graphics.Rect
import android.view.MotionEvent
import android.view.View

/**
 * Touch listener for buttons: the view shrinks to pressedScale while pressed and springs back on
 * release. A release inside the view is a click and runs callback; dragging the finger out of the
 * view cancels the click.
 */
class DragTouchListener @JvmOverloads constructor(
    private val callback: (View) -> Unit,
    private val pressedScale: Float = DEFAULT_PRESSED_SCALE,
    private val animationDuration: Long = DEFAULT_DURATION,
) : View.OnTouchListener {

    /**
     * Default-argument form: a set bit in mask (2 pressedScale, 4 animationDuration) keeps that
     * argument's default.
     */
    constructor(callback: (View) -> Unit, pressedScale: Float, mask: Int) : this(
        callback,
        if (mask and 2 != 0) DEFAULT_PRESSED_SCALE else pressedScale,
    )

    private var cancelled = false

    override fun onTouch(view: View, event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                cancelled = false
                scale(view, pressedScale)
            }
            MotionEvent.ACTION_MOVE -> {
                if (!cancelled && !isInside(view, event)) {
                    cancelled = true
                    scale(view, 1f)
                }
            }
            MotionEvent.ACTION_UP -> {
                scale(view, 1f)
                if (!cancelled && isInside(view, event)) callback(view)
                cancelled = true
            }
            MotionEvent.ACTION_CANCEL -> {
                cancelled = true
                scale(view, 1f)
            }
        }
        return true
    }

    private fun isInside(view: View, event: MotionEvent): Boolean =
        Rect(0, 0, view.width, view.height).contains(event.x.toInt(), event.y.toInt())

    private fun scale(view: View, to: Float) {
        view.animate().scaleX(to).scaleY(to).setDuration(animationDuration).start()
    }

    companion object {
        const val DEFAULT_PRESSED_SCALE = 0.9f
        const val DEFAULT_DURATION = 100L
    }
}

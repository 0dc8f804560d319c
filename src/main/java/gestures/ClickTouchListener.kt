package gestures

import android.graphics.Rect
import android.view.MotionEvent
import android.view.View

/**
 * Touch listener that dims the view while pressed and runs onClick when the finger is lifted
 * inside it; onPress, when given, runs as the press starts.
 */
class ClickTouchListener @JvmOverloads constructor(
    private val onClick: (View) -> Unit,
    private val onPress: ((View) -> Unit)? = null,
) : View.OnTouchListener {

    /**
     * Default-argument form: bit 2 of mask keeps onPress at its default, null.
     */
    constructor(onClick: (View) -> Unit, onPress: ((View) -> Unit)?, mask: Int) :
        this(onClick, if (mask and 2 != 0) null else onPress)

    override fun onTouch(view: View, event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                view.alpha = PRESSED_ALPHA
                onPress?.invoke(view)
            }
            MotionEvent.ACTION_UP -> {
                view.alpha = 1f
                if (Rect(0, 0, view.width, view.height).contains(event.x.toInt(), event.y.toInt())) onClick(view)
            }
            MotionEvent.ACTION_CANCEL -> view.alpha = 1f
        }
        return true
    }

    companion object {
        const val PRESSED_ALPHA = 0.5f
    }
}

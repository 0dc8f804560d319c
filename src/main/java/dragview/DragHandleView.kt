package dragview

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.touch.ViewTouchListener

/**
 * The grip of a sliding panel: dragging it moves its ConstraintLayout parent (ViewTouchListener
 * kind 7). touchOffsetY is how far below the parent's top the finger took hold; restorePosition
 * puts the parent back where the drag started.
 */
class DragHandleView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatImageView(context, attrs) {

    var touchOffsetY = 0
    private var startTopMargin = 0

    init {
        setOnTouchListener(ViewTouchListener(this, 7))
    }

    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        val parentView = parent as? ConstraintLayout
        if (event.action == MotionEvent.ACTION_DOWN && parentView != null) {
            val location = intArrayOf(0, 0)
            parentView.getLocationOnScreen(location)
            touchOffsetY = event.rawY.toInt() - location[1]
            startTopMargin = (parentView.layoutParams as ViewGroup.MarginLayoutParams).topMargin
        }
        return super.dispatchTouchEvent(event)
    }

    fun restorePosition() {
        val parentView = parent as? ConstraintLayout ?: return
        val params = parentView.layoutParams as ViewGroup.MarginLayoutParams
        params.topMargin = startTopMargin
        parentView.layoutParams = params
    }
}

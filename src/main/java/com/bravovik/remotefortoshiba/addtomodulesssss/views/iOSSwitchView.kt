package com.bravovik.remotefortoshiba.addtomodulesssss.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import switches.SwitchToggleListener

/**
 * An on/off switch drawn as a rounded track with a round thumb: green and thumb right when on, grey
 * and thumb left when off. A tap toggles it; every change of [checked] reaches the listener.
 */
class iOSSwitchView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    @JvmField
    var checked = false

    private var listener: SwitchToggleListener? = null
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val track = RectF()

    fun setOnCheckedChangeListener(listener: SwitchToggleListener?) {
        this.listener = listener
    }

    fun setChecked(value: Boolean) {
        if (checked == value) return
        checked = value
        invalidate()
        listener?.onSwitchChanged(this, value)
    }

    /**
     * 4 shows the switch on and 1 off, without telling the listener.
     */
    fun setState(state: Int) {
        checked = state == 4
        invalidate()
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP) {
            performClick()
        }
        return isEnabled
    }

    override fun performClick(): Boolean {
        super.performClick()
        setChecked(!checked)
        return true
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val density = resources.displayMetrics.density
        setMeasuredDimension(
            resolveSize((51 * density).toInt(), widthMeasureSpec),
            resolveSize((31 * density).toInt(), heightMeasureSpec),
        )
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val h = height.toFloat()
        track.set(0f, 0f, width.toFloat(), h)
        paint.color = if (checked) Color.rgb(52, 199, 89) else Color.rgb(200, 200, 204)
        canvas.drawRoundRect(track, h / 2, h / 2, paint)
        paint.color = Color.WHITE
        val radius = h / 2 - h * 0.06f
        val cx = if (checked) width - h / 2 else h / 2
        canvas.drawCircle(cx, h / 2, radius, paint)
    }
}

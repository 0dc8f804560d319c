/*
 * Image view whose rounded background is applied once, on the first draw. The radius comes from
 * the round styleable, or is half the measured width when circular is set.
 */
package com.bravovik.remotefortoshiba.addtomodulesssss.views

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.bravovik.remotefortoshiba.R.styleable as SettingsStyleable
import app.ui.setRoundedBackground

class RoundImageView : AppCompatImageView {

    /**
     * If circular, the corner radius is half of the measured width
     */

    private var cornerRadius: Float = 0f
    private var circular: Boolean = false
    /**
     * Guards onDraw so setRoundedBackground runs only on the first draw; later size changes do not
     * update the radius.
     */
    private var styleApplied = false

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        setStyle(attrs)
    }

    private fun setStyle(attrs: AttributeSet) {

        context.theme.obtainStyledAttributes(
            attrs,
            SettingsStyleable.round, 0, 0
        ).apply {
            try {
                // Attribute indices within the styleable array
                val circularUse = getBoolean(1, false)
                if (circularUse) {
                    circular = true
                } else {
                    // Read only when not circular; -1 if no radius is given.
                    cornerRadius = getDimension(0, -1f)
                }
            } finally {
                recycle()
            }
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        if (styleApplied) return
        styleApplied = true

        if (circular) {
            // The width is measured by draw time; for example, 96 px gives a radius of 48.
            cornerRadius = measuredWidth / 2f
        }
        setRoundedBackground(cornerRadius)
    }

}

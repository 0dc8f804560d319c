package com.bravovik.remotefortoshiba.addtomodulesssss.views

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * A text badge whose background is fully rounded; its background colour is kept.
 */
class RoundTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatTextView(context, attrs) {

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        val color = (background as? GradientDrawable)?.color?.defaultColor
            ?: (background as? android.graphics.drawable.ColorDrawable)?.color
            ?: return
        background = GradientDrawable().also {
            it.setColor(color)
            it.cornerRadius = h / 2f
        }
    }
}

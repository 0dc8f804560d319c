package com.bravovik.remotefortoshiba.addtomodulesssss.views

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.setRoundedBackground

/**
 * A layout drawn as a pill: its corners are rounded by half its height, keeping the colour of a
 * plain colour background.
 */
class RoundView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        setRoundedBackground(h / 2f)
    }
}

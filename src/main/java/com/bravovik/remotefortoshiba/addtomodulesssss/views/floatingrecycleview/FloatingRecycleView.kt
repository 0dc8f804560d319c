package com.bravovik.remotefortoshiba.addtomodulesssss.views.floatingrecycleview

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView
import app.ui.setRoundedBackground

/**
 * A list that floats above the screen: raised, with rounded corners.
 */
class FloatingRecycleView(context: Context, attrs: AttributeSet?) : RecyclerView(context, attrs) {

    init {
        elevation = resources.displayMetrics.density * ELEVATION_DP
        setRoundedBackground(resources.displayMetrics.density * CORNER_DP)
    }

    companion object {
        const val ELEVATION_DP = 8f
        const val CORNER_DP = 12f
    }
}

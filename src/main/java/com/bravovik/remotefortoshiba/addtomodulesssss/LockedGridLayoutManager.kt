/*
 * Grid layout manager that reports neither direction as scrollable, so its RecyclerView cannot
 * scroll.
 */
package com.bravovik.remotefortoshiba.addtomodulesssss

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager

class LockedGridLayoutManager(context: Context, spanCount: Int) :
    GridLayoutManager(context, spanCount) {

    override fun canScrollVertically(): Boolean {
        return false
    }

    override fun canScrollHorizontally(): Boolean {
        return false
    }
}

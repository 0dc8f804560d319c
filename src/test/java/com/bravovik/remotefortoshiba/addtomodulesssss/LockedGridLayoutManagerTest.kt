package com.bravovik.remotefortoshiba.addtomodulesssss

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bravovik.remotefortoshiba.host.AppHostRule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LockedGridLayoutManagerTest {

    @get:Rule
    val host = AppHostRule()

    @Test
    fun gridLaysOutInSpansAndDoesNotScroll() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val list = RecyclerView(activity)
        val manager = LockedGridLayoutManager(activity, 3)
        list.layoutManager = manager
        list.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun getItemCount() = 30
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
                object : RecyclerView.ViewHolder(TextView(parent.context).apply {
                    layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100)
                }) {}
            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                (holder.itemView as TextView).text = position.toString()
            }
        }
        list.measure(
            View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY)
        )
        list.layout(0, 0, 300, 300)

        assertEquals(3, manager.spanCount)
        assertEquals(0, manager.findFirstVisibleItemPosition())
        assertFalse(list.canScrollVertically(1))
        list.scrollBy(0, 500)
        assertEquals(0, manager.findFirstVisibleItemPosition())
        assertEquals(0, list.getChildAt(0).top)
    }
}

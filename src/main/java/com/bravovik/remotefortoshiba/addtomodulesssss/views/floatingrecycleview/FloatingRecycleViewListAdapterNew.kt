package com.bravovik.remotefortoshiba.addtomodulesssss.views.floatingrecycleview

import androidx.recyclerview.widget.RecyclerView

/**
 * The adapter of a floating list: rows of [items], one of them selected ([selectedPosition], the
 * row the list scrolls to when it opens).
 */
abstract class FloatingRecycleViewListAdapterNew<T, VH : RecyclerView.ViewHolder> : RecyclerView.Adapter<VH>() {
    var items = ArrayList<T>()
    var selectedPosition = 0

    override fun getItemCount(): Int = items.size
}

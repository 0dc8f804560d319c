package app.ui.adapter

import settings.BindingViewHolder

/**
 * Binds the rows of an ItemSelectionAdapter and hears their clicks.
 */
interface ItemBindListener {
    fun bind(holder: BindingViewHolder, item: Any, isSelected: Boolean, showNewBadge: Boolean)

    fun onItemClicked(item: Any)
}

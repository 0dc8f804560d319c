/*
 * RecyclerView adapter that shows a list of untyped items through a caller-supplied binding
 * inflater. It hands each row to an ItemBindListener together with its single-selection and
 * multi-selection state. Items and selections are built up with addItem. Binding compares each row
 * with selectedItem and selectedItems by equality, tags the row view with its position and
 * selected flag, and attaches one shared click listener.
 */
package app.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.google.android.material.datepicker.p_2
import settings.BindingViewHolder
import ua.BindingInflater

class ItemSelectionAdapter(
    val bindingInflater: BindingInflater,
    val viewHolderFactory: RecyclerView,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val items = ArrayList<Any>()
    var selectedIndex = 0
    var selectedItem: Any? = null
    var listener: ItemBindListener? = null
    val selectedItems = ArrayList<Any>()
    var bottomMargin = 0

    val itemClickListener = p_2(this, 8)

    fun addItem(
        item: Any,
        isSelected: Boolean,
        position: Int? = null,
        isMultiSelected: Boolean = false,
    ) {
        // A null position appends. A non-null one must lie within 0..size, or add throws
        // IndexOutOfBoundsException.
        items.add(position ?: items.size, item)
        if (isSelected) {
            // Stored as the insertion index plus one
            selectedIndex = (position ?: (items.size - 1)) + 1
            selectedItem = item
        }
        if (isMultiSelected) selectedItems.add(item)
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as BindingViewHolder
        val element = items[position]
        // Because this uses equals, every duplicate of the selected item binds as selected.
        val isSelected = element == selectedItem
        // Every row but the last gets bottomMargin. The last row is set to 0 explicitly because
        // recycled views keep the margin from an earlier bind. LayoutParams must be
        // MarginLayoutParams, or the cast throws.
        if (position != items.size - 1) {
            val params =
                viewHolder.itemView.layoutParams as ViewGroup.MarginLayoutParams
            params.bottomMargin = bottomMargin
        } else {
            (viewHolder.itemView.layoutParams as ViewGroup.MarginLayoutParams).bottomMargin = 0
        }
        // Tag built from the "position_isSelected" template, the flag written as 1 or 0
        val tag =
            "position_isSelected".replace("position", position.toString()).replace(
                "isSelected",
                (if (isSelected) 1 else 0).toString(),
            )
        // Example: position 2, selected, gives the tag "2_1".
        viewHolder.itemView.tag = tag
        val isMulti = selectedItems.contains(element)
        listener?.bind(viewHolder, element, isSelected, isMulti)
        // The same itemClickListener instance is set on every row. The row's tag set above travels
        // with the view.
        viewHolder.itemView.setOnClickListener(itemClickListener)
    }

    /**
     * viewType is ignored, so all rows share one layout. attachToRoot is false because
     * RecyclerView adds the view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater =
            android.view.LayoutInflater.from(parent.context)
        val binding =
            bindingInflater.invoke(
                layoutInflater,
                parent,
                false,
            ) as ViewBinding
        return BindingViewHolder(binding)
    }
}

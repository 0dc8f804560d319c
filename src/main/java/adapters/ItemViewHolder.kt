package adapters

import android.view.View
import android.widget.TextView
import com.bravovik.remotefortoshiba.R
import holders.ChildViewHolder

/**
 * A help answer row: its description and the "rate us" line (layout help_items_recycler_item_row).
 */
class ItemViewHolder(view: View) : ChildViewHolder(view) {
    @JvmField
    val description: TextView = view.findViewById(R.id.description)

    @JvmField
    val readMore: TextView = view.findViewById(R.id.readMore)
}

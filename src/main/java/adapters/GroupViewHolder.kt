package adapters

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bravovik.remotefortoshiba.R
import holders.GroupViewHolderBase

/**
 * A help question row: its separator, title and expand arrow (layout help_items_recycler_group_row).
 */
class GroupViewHolder(view: View) : GroupViewHolderBase(view) {
    @JvmField
    val separator: View = view.findViewById(R.id.separator)

    @JvmField
    val title: TextView = view.findViewById(R.id.title)

    @JvmField
    val arrow: ImageView = view.findViewById(R.id.arrow)
}

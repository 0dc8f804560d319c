package holders

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * A child row of an expandable list.
 */
open class ChildViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

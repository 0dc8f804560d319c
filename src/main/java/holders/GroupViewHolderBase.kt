package holders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import listeners.PlaceholderSource

/**
 * A group row: a tap on it goes to [adapter].
 */
open class GroupViewHolderBase(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener {
    @JvmField
    var adapter: PlaceholderSource? = null

    init {
        itemView.setOnClickListener(this)
    }

    override fun onClick(view: View) {
        adapter?.onGroupClick(bindingAdapterPosition)
    }
}

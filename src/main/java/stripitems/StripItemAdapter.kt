package stripitems

import android.view.Gravity
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import topstrip.Item
import topstrip.StripItem

/**
 * The items of the edit panel's bank, one cell each; a tap calls itemClick with the item and its
 * index among the items.
 */
class StripItemAdapter(private val itemClick: (StripItem, Int) -> Any?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var items: ArrayList<StripItem> = ArrayList()

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val cell = AppCompatTextView(parent.context)
        cell.gravity = Gravity.CENTER
        cell.minHeight = parent.resources.getDimensionPixelSize(com.bravovik.remotefortoshiba.R.dimen.strip_bank_cell_height)
        return object : RecyclerView.ViewHolder(cell) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        (holder.itemView as AppCompatTextView).text = (item as? Item)?.name ?: item.toString()
        holder.itemView.setOnClickListener { itemClick(item, holder.bindingAdapterPosition) }
    }
}

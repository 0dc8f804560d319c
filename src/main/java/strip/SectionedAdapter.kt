package strip

import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import stripitems.StripItemAdapter

/**
 * Shows an item adapter's items under section headers. sections maps a row of the list to the
 * header shown there; the other rows are the items, in order.
 */
class SectionedAdapter(
    recyclerView: RecyclerView,
    private val itemAdapter: StripItemAdapter,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val sections = HashMap<Int, StripSection>()

    init {
        // Headers take a whole row of the grid.
        (recyclerView.layoutManager as? GridLayoutManager)?.let { grid ->
            grid.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int = if (sections[position] != null) grid.spanCount else 1
            }
        }
    }

    private fun itemIndex(position: Int): Int {
        return position - sections.keys.count { it < position }
    }

    override fun getItemCount(): Int = itemAdapter.itemCount + sections.size

    override fun getItemViewType(position: Int): Int = if (sections[position] != null) HEADER else ITEM

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        if (viewType == HEADER) object : RecyclerView.ViewHolder(AppCompatTextView(parent.context)) {}
        else itemAdapter.onCreateViewHolder(parent, viewType)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val section = sections[position]
        if (section != null) (holder.itemView as AppCompatTextView).text = section.title
        else itemAdapter.onBindViewHolder(holder, itemIndex(position))
    }

    companion object {
        private const val HEADER = 0
        private const val ITEM = 1
    }
}

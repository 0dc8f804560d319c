package strip

import android.content.Context
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.StripPanelBinding
import com.bravovik.remotefortoshiba.R
import stripitems.BankPanelController
import app.command.ActionHandler
import topstrip.TopStripModel
import topstrip.Source
import topstrip.StripItem

/**
 * The touch pad strip's edit panel: the bank of items, by source, that can be put on the strip.
 * A tap on an item hands it to the callback; the close button runs closeAction.
 */
class StripPanelView(context: Context) : ConstraintLayout(context) {

    val binding: StripPanelBinding = StripPanelBinding.inflate(context, this)

    /** The source each item id belongs to. */
    var idToGroupMap: HashMap<String, Source> = HashMap()

    lateinit var listAdapter: SectionedAdapter

    var callback: BankPanelController? = null

    /** Told of the items picked, as the strip's collection changes. */
    var collectionDelegate: BankPanelController? = null

    var closeAction: (() -> Unit)? = null

    init {
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        (binding.closeBtn as AppCompatTextView).setOnClickListener { closeAction?.invoke() }
    }

    /**
     * Shows the bank: the items by source, those in hidden (already on the strip) left out, in as
     * many columns as cells fit across the panel.
     */
    fun bind(items: HashMap<*, *>, hidden: Map<*, *>?) {
        (callback as? TopStripModel)?.setBankItems(items)
        val cell = resources.getDimensionPixelSize(R.dimen.fragment_remote_v5_button_item_icon_size) * 2
        val columns = ((width.takeIf { it > 0 } ?: resources.displayMetrics.widthPixels) / cell).coerceAtLeast(1)
        ActionHandler(this, items, hidden, 5).invoke(columns)
    }

    fun onItemClick(item: StripItem, position: Int) {
        collectionDelegate?.onBankItemPicked(item)
    }
}

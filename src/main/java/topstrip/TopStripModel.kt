package topstrip

import androidx.fragment.app.Fragment
import app.remote5.TouchPadFragment
import com.bravovik.remotefortoshiba.topstrip.top.TopStripView
import dralelia.RecycleViewCallback
import dralelia.StripCallback
import strip.StripPanelView
import strip.TopStripHost
import stripedit.StripController
import stripedit.StripTask
import stripitems.BankPanelController

/**
 * Model of the touch pad's shortcut strip: the view it fills, the page it is on, the items of the
 * bank the edit panel offers, and the panel itself.
 */
class TopStripModel(@JvmField var host: StripHost?) : StripCallback, RecycleViewCallback, TopStripCallbacks,
    StripHost, BankPanelController, StripController {

    @JvmField
    var topStripView: TopStripView? = null

    override var panel: StripPanelView? = null

    private val bank = HashMap<String, Any>()

    override val owner: Fragment?
        get() = host?.owner

    override val stripEditor: StripController
        get() = this

    override val itemClickListener: TopStripHost?
        get() = owner as? TopStripHost

    override val itemsById: Map<String, Any>
        get() = bank

    /** Keeps the bank's items by their code, as loaded for the edit panel. */
    fun setBankItems(items: Map<*, *>) {
        bank.clear()
        for (list in items.values) {
            for (item in list as Collection<*>) {
                if (item is Entity) bank[item.code] = item
            }
        }
    }

    override fun runTask(task: StripTask) = task.run()

    /** An item taken off the strip goes back to the bank. */
    override fun release(item: Entity, entry: Any) {
        bank[item.code] = entry
    }

    override fun onBankItemPicked(item: StripItem) {
        if (item is Entity) bank.remove(item.code)
        (owner as? TouchPadFragment)?.addStripItem(item)
    }

    override fun closePanel() {
        (owner as? TouchPadFragment)?.topBarController?.refreshTopBar()
    }
}

package stripitems

import strip.StripPanelView
import topstrip.StripItem

/**
 * Drives the strip's edit panel, the bank of items that can be put on the strip.
 */
interface BankPanelController {
    var panel: StripPanelView?

    /** Puts a bank item on the strip. */
    fun onBankItemPicked(item: StripItem)

    /** Closes the panel. */
    fun closePanel()
}

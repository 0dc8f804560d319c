package actions

import stripitems.BankPanelController

/**
 * Close button of the strip's edit panel (kind 23).
 */
class PanelAction(private val controller: BankPanelController, private val kind: Int) : () -> Unit {
    override fun invoke() {
        controller.closePanel()
    }
}

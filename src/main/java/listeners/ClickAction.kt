package listeners

import pairing.PairingController

/**
 * Button of the pairing dialog (kind 27): asks the TV for a new code.
 */
class ClickAction(private val controller: PairingController, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(dialog: Any?) {
        controller.retry()
    }
}

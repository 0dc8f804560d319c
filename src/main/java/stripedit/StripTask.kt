package stripedit

import topstrip.Entity

/**
 * A change of the strip that the controller applies to its bank; kind 0 releases an item taken
 * off the strip.
 */
class StripTask(
    private val controller: StripController,
    private val item: Entity,
    private val entry: Any,
    private val kind: Int,
) : Runnable {
    override fun run() {
        when (kind) {
            else -> controller.release(item, entry)
        }
    }
}

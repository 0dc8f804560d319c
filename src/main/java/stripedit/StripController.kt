package stripedit

import topstrip.Entity

/**
 * Keeps the items that can be placed on the strip (the bank), by id. An item taken off the strip
 * goes back to it through a StripTask.
 */
interface StripController {
    val itemsById: Map<String, Any>

    fun runTask(task: StripTask)

    /** Puts entry, the bank's record of item, back among the items that can be placed. */
    fun release(item: Entity, entry: Any)
}

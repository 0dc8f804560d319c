package listeners

/**
 * Gets the taps on the group rows of an expandable list; true when the tap was handled.
 */
interface PlaceholderSource {
    fun onGroupClick(flatPosition: Int): Boolean = false
}

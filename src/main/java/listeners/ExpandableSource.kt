package listeners

/**
 * Told when a group of an expandable list opens or closes, with the flat range of its children.
 */
interface ExpandableSource {
    fun onGroupExpanded(positionStart: Int, itemCount: Int)

    fun onGroupCollapsed(positionStart: Int, itemCount: Int)
}

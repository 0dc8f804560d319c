package panels

/** A panel that folds its content away; [contentHeight] is the content's laid-out height, what it unfolds to. */
class ExpandablePanel {
    @JvmField
    var contentHeight = 0
}

package floating

/** Drives a floating list; [scrolled] is set once the list has been scrolled to its selected row. */
class FloatingListController {
    @JvmField
    var scrolled = false
}

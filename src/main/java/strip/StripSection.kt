package strip

/**
 * A header of the edit panel's list: its title, the index of its first item among the items, and
 * its row in the list with the headers counted.
 */
class StripSection {
    @JvmField var firstPosition: Int = 0
    @JvmField var sectionedPosition: Int = 0
    @JvmField var title: String = ""
}

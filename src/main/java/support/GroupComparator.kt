package support

import strip.StripPanelView
import topstrip.Source

/**
 * Orders the sources of the strip's edit panel by their titles.
 */
class GroupComparator(private val panel: StripPanelView, private val kind: Int) : Comparator<Any?> {
    override fun compare(a: Any?, b: Any?): Int =
        panel.context.getString((a as Source).titleRes).compareTo(panel.context.getString((b as Source).titleRes))
}

package comparators

import strip.StripSection
import topstrip.Item

/**
 * Orders the strip's edit panel: kind 8 its items by name, kind 9 its sections by their first item.
 */
class SortComparator(private val kind: Int) : Comparator<Any?> {
    override fun compare(a: Any?, b: Any?): Int = when (kind) {
        8 -> ((a as? Item)?.name ?: a.toString()).compareTo((b as? Item)?.name ?: b.toString(), ignoreCase = true)
        else -> (a as StripSection).firstPosition.compareTo((b as StripSection).firstPosition)
    }
}

package parcel

import apps.AppEntry

/**
 * Orders the TV's apps by name (kind 6), ignoring case and underscores.
 */
class ItemComparator(private val kind: Int) : Comparator<AppEntry> {
    override fun compare(a: AppEntry, b: AppEntry): Int =
        a.name.replace("_", " ").compareTo(b.name.replace("_", " "), ignoreCase = true)
}

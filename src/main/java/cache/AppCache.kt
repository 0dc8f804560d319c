package cache

/**
 * The TV apps last fetched from the connected adapter, shown at once when the apps page opens
 * again while a fresh list loads.
 */
object AppCache {
    @JvmStatic
    var apps: ArrayList<*>? = null
}

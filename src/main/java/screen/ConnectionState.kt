package screen

import categories.CategoryType

/**
 * A category page with its own back handling: onBackPressed returns false when it used the back
 * press itself.
 */
interface ConnectionState {
    fun getCategory(): CategoryType
    fun releaseResources()
    fun isVisibleToUser(): Boolean
    fun onEnter()
    fun onLeave()
    fun onBackPressed(): Boolean
}

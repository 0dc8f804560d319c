package screens

import categories.CategoryType

/**
 * A category page of the container screen that the top bar follows: whether the page shows the
 * top bar and the drawer menu, and the page's hooks when the top bar is refreshed, reset or gone.
 */
interface PreviewScreen {
    fun getCategory(): CategoryType
    fun withTopBar(): Boolean
    fun withDrawerMenu(): Boolean
    fun refreshTopBar()
    fun resetTopBar()
    fun onTopBarDestroyed()
}

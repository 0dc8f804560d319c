package app.screens

import categories.CategoryType

/**
 * A category page that lays itself out once its views are measured and frees what it holds when
 * the container leaves it.
 */
interface ConnectionState {
    val isVisibleOnStart: Boolean
    val category: CategoryType
    val isPlaying: Boolean
    fun releaseResources()
    fun onFirstLayout()
}

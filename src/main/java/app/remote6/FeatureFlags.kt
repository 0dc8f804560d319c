package app.remote6

import categories.CategoryType
import com.bravovik.remotefortoshiba.App
import app.updates.FeatureUpdates

/**
 * The categories with updates the user has not looked at: the count of a category's updates
 * differs from the one stored under "<NAME>_last_updates_count" when the category was last
 * opened. Opening a category removes it from the list.
 */
object FeatureFlags {

    private val pending: MutableList<CategoryType> by lazy {
        CategoryType.values().filterTo(ArrayList()) {
            FeatureUpdates.getUpdates(it).size != App.preferences.getInt(it.name + "_last_updates_count", 0)
        }
    }

    @JvmStatic
    fun getPendingFeatures(): MutableList<CategoryType> = pending

    @JvmStatic
    fun categoriesWithUpdates(): MutableList<CategoryType> = pending
}

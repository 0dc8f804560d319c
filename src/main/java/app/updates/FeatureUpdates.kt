package app.updates

import categories.CategoryType
import com.bravovik.remotefortoshiba.App

/**
 * What's new: the prefs keys of the "new" badges and the update notes of each category of a
 * container screen (string-array updates_<category>, none when the app ships no notes for it).
 */
object FeatureUpdates {
    @JvmField
    val latestUpdatesKey = "red_dot_latest_updates"

    @JvmField
    val HELP = "red_dot_help_center"

    @JvmStatic
    fun getUpdates(category: CategoryType): List<String> {
        val res = App.instance.resources
        val id = res.getIdentifier("updates_" + category.name.lowercase(), "array", App.instance.packageName)
        return if (id == 0) emptyList() else res.getStringArray(id).toList()
    }
}

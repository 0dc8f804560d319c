package source

import android.content.Context
import com.bravovik.remotefortoshiba.App
import topstrip.Item
import topstrip.Source

/**
 * Builds the strip's bank of remote keys: every key of the remote in use, and the shortcut keys of
 * the connection (customCategories, sent as "general_<name>").
 */
object SourceCache {
    @JvmStatic
    fun buildSourceMap(context: Context, customCategories: List<String>?): HashMap<Source, ArrayList<Item>> {
        val sources = HashMap<Source, ArrayList<Item>>()
        val keys = App.getPrefs().getMap("last_used_remote_map")?.keys?.sorted() ?: emptyList()
        val general = ArrayList<Item>()
        for (key in keys) general.add(Item(null, key.replace("_", " "), key))
        for (name in customCategories ?: emptyList()) {
            val key = "general_" + name.lowercase()
            if (general.none { it.key == key }) {
                val item = Item(null, name.lowercase(), key)
                item.type = Source.SHORTCUT
                general.add(item)
            }
        }
        sources[Source.general] = general
        return sources
    }
}

package helptasks

import com.bravovik.remotefortoshiba.help.HelpSelectionActivity
import com.bravovik.remotefortoshiba.help.objs.DBHelpItem
import com.bravovik.remotefortoshiba.help.objs.DBHelpItemsWrapper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

/**
 * Reads the help questions from the asset help/help_items.json ({"items": [{"list_item_title",
 * "list_item_description"}]}) and hands them to the screen on the main thread; an unreadable file
 * hands on null.
 */
class LoadAndInvokeContinuation(private val activity: HelpSelectionActivity, private val unused: Any?) :
    suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val wrapper = try {
            val text = activity.assets.open("help/help_items.json").use { it.readBytes().toString(Charsets.UTF_8) }
            val array = JSONObject(text).getJSONArray("items")
            DBHelpItemsWrapper((0 until array.length()).map {
                val item = array.getJSONObject(it)
                DBHelpItem(item.getString("list_item_title"), item.getString("list_item_description"))
            })
        } catch (e: Exception) {
            null
        }
        withContext(Dispatchers.Main) {
            activity.populateHelpItems(wrapper)
        }
    }
}

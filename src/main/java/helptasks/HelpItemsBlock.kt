package helptasks

import adapters.ExpandedAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bravovik.remotefortoshiba.help.HelpSelectionActivity
import com.bravovik.remotefortoshiba.help.objs.DBHelpItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Shows the help questions in the screen's list and hides the loading view.
 */
class HelpItemsBlock(
    private val activity: HelpSelectionActivity,
    private val items: List<DBHelpItem>,
    private val unused: Any?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        withContext(Dispatchers.Main) {
            val list = activity.binding.tabBar as RecyclerView
            list.layoutManager = LinearLayoutManager(activity)
            list.adapter = ExpandedAdapter(items)
            activity.setLoadingVisible(false)
        }
    }
}

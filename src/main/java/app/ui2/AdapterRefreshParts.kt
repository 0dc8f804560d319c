package app.ui2

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import app.command.FetchListAction
import app.device.connect.ConnectionViewModel
import app.slideshow.load.ListResultHandler
import java.util.WeakHashMap

/** The list that a view model's screen shows; the screen sets recyclerView while it shows one. */
class ListHolder {
    @JvmField var recyclerView: RecyclerView? = null
}

private val listHolders = WeakHashMap<ConnectionViewModel, ListHolder>()

val ConnectionViewModel.listHolder: ListHolder
    get() = synchronized(listHolders) { listHolders.getOrPut(this) { ListHolder() } }

/** The view model a list's adapter sends through: the connection's own. */
val ConnectionViewModel.viewModel: ConnectionViewModel?
    get() = this

/**
 * Loads the device's apps again and offers them in a choice sheet; the picked one is sent through
 * ruleSet. Without a connection the error handler gets null and nothing loads.
 */
suspend fun ConnectionViewModel.suspendFunction(
    context: Context,
    ruleSet: suspend (Context, String, (Unit?) -> Unit) -> Unit,
    errorHandler: (Any?) -> Unit
) {
    val dataSource = connector ?: return errorHandler(null)
    val send: suspend (Context, String, (Any?) -> Unit) -> Unit = { c, id, done -> ruleSet(c, id) { done(it) } }
    FetchListAction(dataSource, 0).fetchList(context, ListResultHandler(errorHandler, context, this, true, send))
}

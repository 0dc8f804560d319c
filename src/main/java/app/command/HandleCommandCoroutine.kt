/*
 * Turns a command request into a tagged list fetch and id sender on the connection's data source.
 * The type is checked first, and the name only when the type is null. "apps" and "inputs" (any
 * case) pass results directly to a ListResultHandler. Any other value goes to ContextLoadCoroutine
 * on the default dispatcher. Each of the four branches uses one tag, 0 to 3, for both actions.
 */
package app.command

import android.content.Context
import app.device.connect.ConnectionViewModel
import app.slideshow.load.ContextLoadCoroutine
import app.slideshow.load.ListResultHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import request.CommandRequest
import java.util.Locale

class HandleCommandCoroutine(
    private val host: BaseConnection,
    private val callback: (Any?) -> Unit,
    private val context: Context,
    private val request: CommandRequest
) {
    suspend fun handle() {
        // With no adapter holder, it returns without calling the callback.
        val holder = host.adapterHolder ?: return
        val viewModel = holder.adapter as ConnectionViewModel
        val dataSource = viewModel.connector

        if (dataSource == null) {
            // A missing connector is reported through the callback as an Exception with a
            // string-resource message, not thrown.
            callback.invoke(Exception(context.getString(2131886394)))
            return
        }

        val type = request.type
        val name = request.name
        if (type != null) {
            when (type.lowercase(Locale.ROOT)) {
                "apps" -> {
                    val fetch = FetchListAction(dataSource, 0)
                    val send = SendByIdAction(dataSource, 0)
                    // With no view-model context, nothing is fetched and the callback never runs.
                    viewModel.context?.let { ctx ->
                        fetch.fetchList(ctx, ListResultHandler(callback, ctx, viewModel, true, send))
                    }
                }
                else -> {
                    val fetch = FetchListAction(dataSource, 1)
                    val send = SendByIdAction(dataSource, 1)
                    withContext(Dispatchers.Default) { ContextLoadCoroutine(viewModel, type, fetch, callback, send) }
                }
            }
        } else if (name != null) {
            when (name.lowercase(Locale.ROOT)) {
                "inputs" -> {
                    val fetch = FetchListAction(dataSource, 2)
                    val send = SendByIdAction(dataSource, 2)
                    viewModel.context?.let { ctx ->
                        fetch.fetchList(ctx, ListResultHandler(callback, ctx, viewModel, false, send))
                    }
                }
                else -> {
                    val fetch = FetchListAction(dataSource, 3)
                    val send = SendByIdAction(dataSource, 3)
                    withContext(Dispatchers.Default) { ContextLoadCoroutine(viewModel, name, fetch, callback, send) }
                }
            }
        }
    }
}

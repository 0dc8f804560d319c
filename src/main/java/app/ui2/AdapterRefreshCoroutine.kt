/*
 * Casts the handler to ConnectionViewModel and reads the adapter of its recycler view. If that
 * adapter has a view model and a context, it runs the view model's suspendFunction with a
 * SendFunctionAdapter rule set and ignored errors.
 */
package app.ui2

import remote.ErrorIgnoreHandler
import remote.SendFunctionAdapter
import app.device.connect.ConnectionViewModel
import app.connection.ConnectionHandler
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.refreshAdapter(mVM: ConnectionHandler) {
    val main = mVM as ConnectionViewModel
    main.listHolder.recyclerView?.let { view ->
        val adapter = view.adapter as ConnectionViewModel
        adapter.viewModel?.let { antennaViewModel ->
            antennaViewModel.suspendFunction(
                context = adapter.context ?: return@let,
                ruleSet = SendFunctionAdapter(antennaViewModel),
                errorHandler = ErrorIgnoreHandler()
            )
        }
    }
}

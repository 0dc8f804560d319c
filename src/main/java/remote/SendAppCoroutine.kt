/*
 * Inside a coroutine scope, runs a variant 1 FetchDispatcher on the data source. It hands it a
 * ListResultHandler built with the shared error-ignoring handler and a variant 1
 * SendFunctionAdapter. Nothing runs while the view model has no context.
 */
package remote

import app.cast.CastDataSource
import app.device.connect.ConnectionViewModel
import kotlinx.coroutines.CoroutineScope
import app.slideshow.load.ListResultHandler

class SendAppCoroutine(private val viewModel: ConnectionViewModel, private val dataSource: CastDataSource) {

    suspend operator fun CoroutineScope.invoke() {
        val session = FetchDispatcher(dataSource, 1)
        val sendApp = SendFunctionAdapter(dataSource, 1)

        viewModel.context?.let { context ->
            session.invoke(context, ListResultHandler(ErrorIgnoreHandler.errorHandler, context, viewModel, true, sendApp))
        }
    }
}

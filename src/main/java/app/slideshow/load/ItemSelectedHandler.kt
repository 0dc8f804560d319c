/*
 * Acts as a function object called with a list sheet view and a chosen entry. It launches
 * LoadRequestCoroutine on the view model's scope, on the IO dispatcher. The context, response
 * callback and provider it passes along are fixed at construction.
 */
package app.slideshow.load

import android.content.Context
import app.callbacks.BaseViewModel
import apps.AppEntry
import app.ui.list.ChoiceListSheetView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ItemSelectedHandler :
    (ChoiceListSheetView, AppEntry) -> Unit {
    private val apiProvider: suspend (Context, String, (Any?) -> Unit) -> Unit

    private val context: Context

    private val response: (Any?) -> Unit

    private val viewModel: BaseViewModel

    internal constructor(
        viewModel: BaseViewModel,
        apiProvider: suspend (Context, String, (Any?) -> Unit) -> Unit,
        context: Context,
        response: (Any?) -> Unit
    ) {
        this.viewModel = viewModel
        this.apiProvider = apiProvider
        this.context = context
        this.response = response
    }

    override operator fun invoke(view: ChoiceListSheetView, option: AppEntry) {
        val scope = viewModel.scope
        // Without a scope the selection is ignored, and the view argument is never read.
        if (scope != null) {
            scope.launch(Dispatchers.IO) {
                LoadRequestCoroutine(context, option, response, apiProvider)
            }
        }
    }
}

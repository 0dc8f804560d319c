package app.slideshow.load

import android.content.Context
import app.callbacks.BaseViewModel
import app.callbacks.PopDialogAction
import app.ui.list.ChoiceListSheetView
import apps.AppEntry

/**
 * Offers the fetched entries (apps when flag is true, inputs otherwise) in a choice sheet that the
 * view model pops; the picked entry is sent through apiProvider. A single entry is sent at once.
 */
suspend fun ListResultCoroutine(
    flag: Boolean,
    list: ArrayList<*>,
    context: Context,
    viewModel: BaseViewModel,
    response: (Any?) -> Unit,
    apiProvider: suspend (Context, String, (Any?) -> Unit) -> Unit
) {
    val entries = list.filterIsInstance<AppEntry>()
    if (entries.size == 1) {
        LoadRequestCoroutine(context, entries[0], response, apiProvider)
        return
    }
    val sheet = ChoiceListSheetView(context)
    sheet.adapter.items.addAll(entries)
    sheet.adapter.notifyDataSetChanged()
    sheet.userOnItemClick = ItemSelectedHandler(viewModel, apiProvider, context, response)
    viewModel.liveState.postValue(PopDialogAction(sheet))
}

/*
 * Receives a list result. A null result becomes an Exception carrying a string resource message,
 * which is passed to the response. Any other result runs ListResultCoroutine on the main
 * dispatcher of the view model's scope, with the stored flag, context and provider.
 */
package app.slideshow.load

import android.content.Context
import app.callbacks.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ListResultHandler(
    private val response: (Any?) -> Unit,
    private val context: Context,
    private val viewModel: BaseViewModel,
    private val flag: Boolean,
    private val apiProvider: suspend (Context, String, (Any?) -> Unit) -> Unit
) : (ArrayList<*>?) -> Unit {

    override fun invoke(result: ArrayList<*>?) {
        val list: ArrayList<*>? = result
        if (list == null) {
            response(Exception(context.getString(2131886667)))
        } else {
            val scope = viewModel.scope
            // With no scope, a non-null list is dropped silently.
            if (scope != null) {
                scope.launch(Dispatchers.Main) {
                    ListResultCoroutine(flag, list, context, viewModel, response, apiProvider)
                }
            }
        }
    }
}

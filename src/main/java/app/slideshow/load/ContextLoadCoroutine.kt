/*
 * Builds a RemoteCallback from the caller's callback, uid, view model and provider, then runs the
 * action with it and the view model's context.
 */
package app.slideshow.load

import android.content.Context
import app.callbacks.BaseViewModel
import remote.RemoteCallback

suspend fun ContextLoadCoroutine(
    viewModel: BaseViewModel,
    uid: String,
    action: suspend (Context, RemoteCallback) -> Unit,
    callback: (Any?) -> Unit,
    apiProvider: suspend (Context, String, (Any?) -> Unit) -> Unit
) {
    // A null context skips the action entirely.
    val context: Context = viewModel.context ?: return
    val responseHandler = RemoteCallback(callback, context, uid, viewModel, apiProvider)
    action(context, responseHandler)
}

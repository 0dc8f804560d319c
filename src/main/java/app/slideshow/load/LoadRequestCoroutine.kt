/*
 * Passes the request's id and callback to the sender, and returns without a call when the id is
 * null.
 */
package app.slideshow.load

import android.content.Context
import apps.AppEntry

suspend fun LoadRequestCoroutine(
    context: Context,
    request: AppEntry,
    callback: (Any?) -> Unit,
    sender: suspend (Context, String, (Any?) -> Unit) -> Unit
) {
    val fileName: String = request.id ?: return
    sender(context, fileName, callback)
}

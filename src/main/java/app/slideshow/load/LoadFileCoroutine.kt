/*
 * Sends the request's id and callback through the sender; a null id throws before sending.
 */
package app.slideshow.load

import android.content.Context
import apps.AppEntry

suspend fun LoadFileCoroutine(
    context: Context,
    request: AppEntry,
    callback: (Any?) -> Unit,
    sender: suspend (Context, String, (Any?) -> Unit) -> Unit
) {
    val fileName: String? = request.id
    sender(context, fileName!!, callback)
}

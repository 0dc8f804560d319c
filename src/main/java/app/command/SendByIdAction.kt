/*
 * Acts as a suspend function of a context, an id and a callback: tag 0 or 1 calls
 * updateCastSession with the id, and any other tag calls openCastChannel.
 */
package app.command

import android.content.Context
import app.cast.CastDataSource

class SendByIdAction(
    private val dataSource: CastDataSource,
    private val tag: Int
) : suspend (Context, String, (Any?) -> Unit) -> Unit {
    // Tags 0 and 1 send an app, 2 and 3 an input.
    suspend fun sendById(
        context: Context,
        id: String,
        callback: (Exception) -> Unit
    ): Any? {
        return when (tag) {
            // A null result returns early, so only non-null values reach the callback.
            0, 1 -> dataSource.updateCastSession(id) { callback(it ?: return@updateCastSession) }
            else -> dataSource.openCastChannel(context, id) { callback(it ?: return@openCastChannel) }
        }
    }

    override suspend fun invoke(p1: Context, p2: String, p3: (Any?) -> Unit) {
        sendById(p1, p2, p3)
    }
}

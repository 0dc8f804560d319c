package callbacks

import android.content.Context
import app.remote.fetch.AppsResultHandler
import tasks.Continuation2

/**
 * Something that answers requests through callbacks: a plain request, the app's properties and a
 * single value by key.
 */
interface CallbackSource {
    fun request(callback: (Any?) -> Unit)

    /** Loads the properties the app's config names and hands them to [handler]. */
    suspend fun fetchProperties(context: Context, handler: AppsResultHandler)

    /** Looks up [key]; the answer goes to [callback] (the compiled form of a suspend call, [task] its continuation). */
    fun fetchValue(context: Context, key: String, callback: (Any?) -> Unit, task: Continuation2): Any
}

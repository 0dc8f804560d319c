/*
 * Acts as a suspend function of a context and a list callback: tag 0 or 1 calls
 * refreshCastDevices, any other tag calls attachCastScope.
 */
package app.command

import android.content.Context
import app.cast.CastDataSource

class FetchListAction(
    private val dataSource: CastDataSource,
    private val tag: Int
) : suspend (Context, (ArrayList<*>?) -> Unit) -> Unit {
    // Tags 0 and 1 fetch the app list, 2 and 3 the input list.
    suspend fun fetchList(
        context: Context,
        callback: (ArrayList<*>?) -> Unit
    ): Any? {
        return when (tag) {
            // A result that is not an ArrayList reaches the callback as null.
            0, 1 -> dataSource.refreshCastDevices { callback(it as? ArrayList<*>) }
            else -> {
                dataSource.attachCastScope { callback(it as? ArrayList<*>) }
                Unit
            }
        }
    }

    override suspend fun invoke(p1: Context, p2: (ArrayList<*>?) -> Unit) {
        fetchList(p1, p2)
    }
}

/*
 * Acts as a suspend (Context, callback) function over a CastDataSource, with mode choosing which
 * receiver call runs. Each list the receiver delivers reaches the callback as an ArrayList, or as
 * null when it is some other type.
 */
package remote

import android.content.Context
import app.cast.CastDataSource

class FetchDispatcher(
    private val receiver: CastDataSource,
    private val mode: Int
) : suspend (Context, (ArrayList<*>?) -> Unit) -> Any? {
    suspend fun dispatch(p1: Context, p2: (ArrayList<*>?) -> Unit): Any? {
        return when (mode) {
            1 -> {
                receiver.refreshCastDevices { p2(it as? ArrayList<*>) }
            }
            0 -> {
                receiver.refreshCastDevices { p2(it as? ArrayList<*>) }
            }
            // Modes other than 0 and 1 return Unit instead of the receiver call's result.
            2 -> {
                receiver.attachCastScope { p2(it as? ArrayList<*>) }
                Unit
            }
            else -> {
                receiver.attachCastScope { p2(it as? ArrayList<*>) }
                Unit
            }
        }
    }

    override suspend fun invoke(p1: Context, p2: (ArrayList<*>?) -> Unit): Any? = dispatch(p1, p2)
}

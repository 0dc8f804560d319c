/*
 * Adapts a receiver to a suspend function of context, string and completion callback, with the
 * variant choosing both cast and call. Variants 0 and 1 update the cast session with the string,
 * and 2 and 3 open a cast channel. Variant 4 and every other value send a key through the
 * connection view model. Each path calls back with null when the inner call's callback runs.
 */
package remote

import android.content.Context
import app.cast.CastDataSource
import app.device.connect.ConnectionViewModel

class SendFunctionAdapter(private val receiver: Any, private val variant: Int) :
    suspend (Context, String, (Unit?) -> Unit) -> Unit {
    /** Sends a key through the connection view model. */
    constructor(receiver: Any) : this(receiver, 4)

    override suspend fun invoke(p1: Context, p2: String, p3: (Unit?) -> Unit) {
        // A receiver whose type does not match the variant makes the cast throw
        // ClassCastException.
        when (variant) {
            0 -> (receiver as CastDataSource).updateCastSession(p2) { p3(null) }
            1 -> (receiver as CastDataSource).updateCastSession(p2) { p3(null) }
            2 -> (receiver as CastDataSource).openCastChannel(p1, p2) { p3(null) }
            3 -> (receiver as CastDataSource).openCastChannel(p1, p2) { p3(null) }
            4 -> (receiver as ConnectionViewModel).sendKey(p1, p2) { p3(null) }
            5 -> (receiver as ConnectionViewModel).sendKey(p1, p2) { p3(null) }
            6 -> (receiver as ConnectionViewModel).sendKey(p1, p2) { p3(null) }
            7 -> (receiver as ConnectionViewModel).sendKey(p1, p2) { p3(null) }
            else -> (receiver as ConnectionViewModel).sendKey(p1, p2) { p3(null) }
        }
    }
}

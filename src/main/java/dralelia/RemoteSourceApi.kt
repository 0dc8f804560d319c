package dralelia

import android.content.Context
import topstrip.Item
import topstrip.Source

/**
 * What the touch pad's shortcut strip and the keyboard get from an adapter: the strip's sources and
 * the sending of typed text. An adapter without text input answers the text calls with an error.
 */
interface RemoteSourceApi {

    /** Makes the source ready; the callback runs once it is. */
    fun prepare(p1: (Unit?) -> Unit)

    /** Loads the items of each source the strip can show. */
    suspend fun loadSources(context: Context, callback: (HashMap<Source, ArrayList<Item>>) -> Unit)

    /** Opens the app or input whose id the strip item holds. */
    suspend fun selectSource(p1: Context, p2: String, p3: (Unit?) -> Unit)

    suspend fun sendText(context: Context, text: String, callback: (Exception?) -> Unit) {
        callback(UnsupportedOperationException("This TV takes no text"))
    }

    suspend fun sendSearch(query: String, callback: (Exception?) -> Unit) {
        callback(UnsupportedOperationException("This TV takes no search"))
    }
}

package app.remote.ir

import android.content.Context
import app.prefs.PrefsStore
import com.bravovik.remotefortoshiba.App
import dralelia.RemoteSourceApi
import topstrip.Item
import topstrip.Source

/**
 * The text and strip source of the IR remotes: an IR remote has no app or input list and types no
 * text (RemoteSourceApi's defaults refuse text and search).
 */
class BaseConnection : RemoteSourceApi {

    override fun prepare(p1: (Unit?) -> Unit) = p1(null)

    override suspend fun loadSources(context: Context, callback: (HashMap<Source, ArrayList<Item>>) -> Unit) = callback(HashMap())

    override suspend fun selectSource(p1: Context, p2: String, p3: (Unit?) -> Unit) = p3(null)

    companion object {
        /** The app's preferences (general_shared_prefs2.0). */
        @JvmStatic
        fun getPrefs(): PrefsStore = App.getPrefs()
    }
}

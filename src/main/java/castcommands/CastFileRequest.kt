package castcommands

import android.content.Context
import app.keys.RemoteCommand
import app.remote.observers.DocumentAsset
import app.remote.observers.MediaItem2
import app.remote.observers.PhotoAsset
import app.remote.observers.RemoteVideoItem
import commands.CommandArgs
import connection.ConnectionListener

/**
 * A cast command: the item and the URL on the local server (port 9222) the TV loads it from.
 * The device session hands it to the cast transport with sendTo.
 */
class CastFileRequest(@JvmField val item: MediaItem2, @JvmField val url: String) : RemoteCommand() {

    /**
     * CAST_FILE sends a document, CAST_SLIDESHOW the exported slideshow video, the other kinds a
     * photo or a video. callback gets null on success or the error.
     */
    suspend fun sendTo(context: Context, args: CommandArgs, listener: ConnectionListener, callback: ((Exception?) -> Unit)? = null) {
        val done: (Any?) -> Unit = { result -> callback?.invoke(result as? Exception) }
        when {
            args == CommandArgs.CAST_FILE && item is DocumentAsset -> listener.sendDocument(context, item, url, done)
            args == CommandArgs.CAST_SLIDESHOW && item is RemoteVideoItem -> listener.sendLink(context, item, url, done)
            item is RemoteVideoItem -> listener.sendVideo(context, item, url, done)
            item is PhotoAsset -> listener.sendPhoto(context, item, url, done)
            else -> done(IllegalArgumentException("Cannot cast $item as $args"))
        }
    }

    override fun toString(): String = "CastFileRequest($item, $url)"
}

package remote

import android.content.Context
import app.adapter.AdapterHolder
import app.cast.CastDataSource
import app.device.connect.ConnectionViewModel
import apps.AppEntry

/**
 * Opens things on the TV of the adapter it holds: a channel by its number, a web page, and the list
 * of the TV's apps.
 */
class Action(@JvmField val connection: AdapterHolder?) {

    private fun connector(): CastDataSource? = (connection?.adapter as? ConnectionViewModel)?.connector

    /** Tunes to a channel by sending its digits as the remote's channel keys. */
    suspend fun openChannel(channel: String, callback: (Exception?) -> Unit) {
        val connector = connector()
        if (connector == null) {
            callback(IllegalStateException("No device is connected"))
            return
        }
        var failure: Exception? = null
        for (digit in channel.filter { it.isDigit() }) {
            connector.sendCastCommand("channel_$digit") { failure = failure ?: it }
        }
        callback(failure)
    }

    /** Opens a web page in the TV's browser app. */
    suspend fun openUrl(url: String, callback: (Exception?) -> Unit) {
        val connector = connector()
        if (connector == null) {
            callback(IllegalStateException("No device is connected"))
            return
        }
        connector.updateCastSession(url, callback)
    }

    /** Hands the TV's apps to callback, or null when they could not be had. */
    suspend fun fetchApps(context: Context, callback: (ArrayList<AppEntry>?) -> Unit) {
        val connector = connector()
        if (connector == null) {
            callback(null)
            return
        }
        @Suppress("UNCHECKED_CAST")
        connector.refreshCastDevices { result -> callback(result as? ArrayList<AppEntry>) }
    }
}

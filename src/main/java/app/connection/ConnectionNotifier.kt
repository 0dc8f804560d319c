package app.connection

import com.bravovik.remotefortoshiba.App
import connection.ConnectionRequest

/**
 * An adapter that takes the media pad's events; sendEvent sends one as the matching key of the
 * remote's key map.
 */
interface ConnectionNotifier {

    companion object {
        private val KEYS = mapOf(
            ConnectionRequest.UP to "navigation_up",
            ConnectionRequest.DOWN to "navigation_down",
            ConnectionRequest.LEFT to "navigation_left",
            ConnectionRequest.RIGHT to "navigation_right",
            ConnectionRequest.VOLUP to "volume_vol_up",
            ConnectionRequest.VOLDOWN to "volume_vol_down",
            ConnectionRequest.PLAY to "media_play",
            ConnectionRequest.PAUSE to "media_pause",
            ConnectionRequest.FASTFORWARD to "media_ff",
            ConnectionRequest.REWIND to "media_rew",
        )

        /** Sends the event through the current adapter; failures are only logged. */
        suspend fun sendEvent(request: ConnectionRequest) {
            val adapter = App.appConfig ?: return
            val key = KEYS[request] ?: return
            adapter.sendKey(App.instance, key) { e -> if (e != null) println("media pad: ${e.localizedMessage}") }
        }
    }
}

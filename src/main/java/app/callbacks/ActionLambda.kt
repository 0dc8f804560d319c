package app.callbacks

import app.codec.MapFactory
import app.upnp.AvTransportClient
import connection.ConnectionState
import remote.RemoteSession

/**
 * Callbacks of a DLNA cast session. Kind 3 (target a RemoteSession) takes the outcome of finding
 * the renderer: a value means connected. Kind 17 (target the session's AvTransportClient) takes
 * the AVTransport control URL found in the device description, or null, keeps it and reports it
 * to the client's callback.
 */
class ActionLambda(private val target: Any, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            3 -> (target as RemoteSession).postState(if (value == null) ConnectionState.DISCONNECTED else ConnectionState.Connected)
            else -> {
                val client = target as AvTransportClient
                MapFactory.transportUrl = value as String?
                client.callback?.invoke(value)
            }
        }
    }
}

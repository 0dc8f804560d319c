package app.cast

import android.content.Context
import android.util.Log
import androidx.mediarouter.media.MediaRouter
import com.google.android.gms.cast.CastDevice
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.CastSession
import com.google.android.gms.cast.framework.SessionManagerListener
import connection.ConnectionListener
import connection.ConnectionState

/** Where the helper is: idle (or connected), or discovering routes for pendingDeviceIp. */
enum class CastConnectionState {
    IDLE_OR_CONNECTED,
    DISCOVERING,
}

/**
 * Finds the Google Cast route of a TV by its IP address and starts a Cast session on it; the
 * resulting states are posted to the listener's live state.
 */
class CastConnectionHelper(private val listener: ConnectionListener) {

    var state = CastConnectionState.IDLE_OR_CONNECTED
    var pendingDeviceIp: String? = null
    private var mediaRouter: MediaRouter? = null

    private val sessionListener = object : SessionManagerListener<CastSession> {
        override fun onSessionStarted(session: CastSession, sessionId: String) =
            listener.liveState().postValue(ConnectionState.Connected)
        override fun onSessionResumed(session: CastSession, wasSuspended: Boolean) =
            listener.liveState().postValue(ConnectionState.Connected)
        override fun onSessionStartFailed(session: CastSession, error: Int) =
            listener.liveState().postValue(ConnectionState.DISCONNECTED)
        override fun onSessionEnded(session: CastSession, error: Int) =
            listener.liveState().postValue(ConnectionState.DISCONNECTED)
        override fun onSessionResumeFailed(session: CastSession, error: Int) =
            listener.liveState().postValue(ConnectionState.DISCONNECTED)
        override fun onSessionSuspended(session: CastSession, reason: Int) {}
        override fun onSessionStarting(session: CastSession) {}
        override fun onSessionEnding(session: CastSession) {}
        override fun onSessionResuming(session: CastSession, sessionId: String) {}
    }

    /** Connects to the route of pendingDeviceIp as soon as discovery reports it. */
    val routerCallback = object : MediaRouter.Callback() {
        override fun onRouteAdded(router: MediaRouter, route: MediaRouter.RouteInfo) = onRouteSeen(router, route)
        override fun onRouteChanged(router: MediaRouter, route: MediaRouter.RouteInfo) = onRouteSeen(router, route)
    }

    private fun onRouteSeen(router: MediaRouter, route: MediaRouter.RouteInfo) {
        val ip = pendingDeviceIp ?: return
        if (state != CastConnectionState.DISCOVERING || getRouteIp(route) != ip) return
        router.removeCallback(routerCallback)
        state = CastConnectionState.IDLE_OR_CONNECTED
        pendingDeviceIp = null
        selectRoute(router, route)
    }

    fun connectToRoute(context: Context, route: MediaRouter.RouteInfo) {
        selectRoute(MediaRouter.getInstance(context), route)
    }

    private fun selectRoute(router: MediaRouter, route: MediaRouter.RouteInfo) {
        mediaRouter = router
        runCatching { CastContext.getSharedInstance() }.getOrNull()?.sessionManager?.let {
            it.removeSessionManagerListener(sessionListener, CastSession::class.java)
            it.addSessionManagerListener(sessionListener, CastSession::class.java)
        }
        listener.liveState().postValue(ConnectionState.InProgress)
        router.selectRoute(route)
    }

    /**
     * Called by the transport's disconnect: ends the Cast session (stopping the receiver app when
     * stopCasting), forgets a pending device and stops discovery, and resets the state.
     */
    fun connect(context: Context, stopCasting: Boolean, forgetPending: Boolean, resetState: Boolean) {
        val sessionManager = castContext(context)?.sessionManager
        sessionManager?.removeSessionManagerListener(sessionListener, CastSession::class.java)
        sessionManager?.endCurrentSession(stopCasting)
        if (forgetPending) {
            pendingDeviceIp = null
            (mediaRouter ?: MediaRouter.getInstance(context)).removeCallback(routerCallback)
        }
        if (resetState) {
            state = CastConnectionState.IDLE_OR_CONNECTED
            listener.liveState().postValue(ConnectionState.DISCONNECTED)
        }
    }

    init {
        // Session events of the shared Cast context are reported while this helper lives.
        runCatching { CastContext.getSharedInstance() }.getOrNull()
            ?.sessionManager?.addSessionManagerListener(sessionListener, CastSession::class.java)
    }

    companion object {
        private fun castContext(context: Context): CastContext? =
            try {
                CastContext.getSharedInstance(context)
            } catch (e: Exception) {
                // Without Google Play services there is no Cast context.
                Log.w("CastConnectionHelper", "No Cast context", e)
                null
            }

        /** The current Cast session when it runs on the device with this IP address. */
        @JvmStatic
        fun findSession(context: Context, ip: String): CastSession? {
            val session = castContext(context)?.sessionManager?.currentCastSession ?: return null
            return if (session.castDevice?.inetAddress?.hostAddress == ip) session else null
        }

        /** The IP address of the Cast device behind a media route, if it is one. */
        @JvmStatic
        fun getRouteIp(route: MediaRouter.RouteInfo): String? =
            CastDevice.getFromBundle(route.extras)?.inetAddress?.hostAddress
    }
}

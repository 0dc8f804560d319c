/*
 * Adapts an Android TV or Google TV connection to the CastDataSource and RemoteDevice contracts by
 * forwarding each call to the connector held by session.connectionManager. Call setCastListener
 * first: several operations check props and otherwise report an error to their callback through
 * ErrorReporter, and saveCastRequest then launches nothing. saveCastRequest stores its connect job
 * in startJob. awaitCastReady later cancels that job after releasing the connector.
 * sendCastCommand turns remote button names into key codes, and single characters into text
 * events.
 */
package app.cast

import android.content.Context
import app.callbacks.ClickLambda
import app.connection.session.ConnectionSession
import app.device.connect.ConnectionViewModel
import app.remote.fetch.AppsResultHandler
import categories.CategoryType
import com.bravovik.remotefortoshiba.R
import com.google.android.recaptcha.internal.ErrorReporter
import com.google.gms.connection.connectiontypes.googletv.connection.pairing.GTVPairingBundle
import features.FeatureType
import java.net.InetSocketAddress
import java.net.Socket
import java.util.ArrayList
import java.util.regex.Pattern
import kotlin.NoWhenBranchMatchedException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import platform.Platform
import queue.MessageQueue
import remoteconfig.ConnectCoroutine
import remoteconfig.ConnectionPresenter
import remoteconfig.RemoteDevice

internal class AndroidTvRemoteDevice : CastDataSource, RemoteDevice {

    /**
     * Must be assigned before any method that reads session.connectionManager runs, because
     * reading an uninitialized lateinit property throws.
     */
    lateinit var session: ConnectionPresenter
    @JvmField
    var props: ConnectionViewModel? = null
    /**
     * Replaced on each saveCastRequest call, and null when props or its scope was missing.
     * awaitCastReady cancels whichever job is stored at that moment.
     */
    var startJob: Job? = null

    /** Starts [startJob] if it was launched lazily; a job already running is left as it is. */
    fun startJob() {
        startJob?.start()
    }

    override suspend fun saveCastRequest(context: Context, key: String, id: String) {
        val properties = props
        val scope = properties?.scope
        // Launches session.connect on the IO dispatcher inside the view model's scope and returns
        // at once, so this suspend function finishes before the connection does.
        startJob = if (properties != null && scope != null) scope.launch(context = Dispatchers.IO) {
            session.connect(context, key, id)
        } else null
    }

    override suspend fun loadCastSession(key: String) {
        // Returns silently without props. When no connector exists, the ?. call skips fetchToken
        // as well.
        if (props == null) return
        session.connectionManager.connector?.fetchToken(key)
    }

    override suspend fun fetchCastState() {
        // Has no props check, unlike its neighbours, and does nothing when no connector exists.
        session.connectionManager.connector?.requestSession()
    }

    override suspend fun startCastSession(context: Context, cb: (Exception?) -> Unit) {
        if (props == null) {
            ErrorReporter.notifyError("No props", cb)
            return
        }
        // The connector is read once, so subscribe receives the same instance that passed the null
        // check.
        val connector = session.connectionManager.connector
        if (connector == null) {
            ErrorReporter.notifyError("Error: device not connected", cb)
        } else {
            connector.subscribe(cb)
        }
    }

    override suspend fun sendCastCommand(key: String, cb: (Exception?) -> Unit) {
        if (props == null) {
            ErrorReporter.notifyError("No props", cb)
            return
        }
        // This local session shadows the field and refers to connectionManager. Key codes go
        // through the manager, while text, settings and power go through its connector, which may
        // be null.
        val session = session.connectionManager
        val remoteDevice = session.connector
        // Named keys map to Android key codes; any other single character is sent as text
        when (key) {
            "navigation_left" -> session.key(21, cb)
            "channel_prch" -> session.key(229, cb)
            "general_back", "general_exit", "general_return" -> session.key(4, cb)
            "general_settings", "general_menu" -> if (remoteDevice == null) {
                ErrorReporter.notifyError("Error: device not connected", cb)
            } else {
                remoteDevice.notifyEvent(3, true, cb)
            }
            "color_green" -> session.key(184, cb)
            "general_delete" -> session.key(67, cb)
            "channel_1" -> session.key(8, cb)
            "channel_2" -> session.key(9, cb)
            "channel_3" -> session.key(10, cb)
            "general_tv" -> session.key(170, cb)
            "general_info" -> session.key(165, cb)
            "general_home" -> session.key(3, cb)
            "volume_vol_down" -> session.key(25, cb)
            "general_guide" -> session.key(172, cb)
            "channel_chan_up" -> session.key(166, cb)
            "general_dvr" -> session.key(173, cb)
            "navigation_up" -> session.key(19, cb)
            "channel_8" -> session.key(15, cb)
            "channel_7" -> session.key(14, cb)
            "general_search" -> session.key(84, cb)
            "channel_9" -> session.key(16, cb)
            "channel_4" -> session.key(11, cb)
            "channel_chan_down" -> session.key(167, cb)
            "media_play" -> session.key(126, cb)
            "general_brightness_up" -> session.key(221, cb)
            "channel_0" -> session.key(7, cb)
            "channel_6" -> session.key(13, cb)
            "color_yellow" -> session.key(185, cb)
            "color_blue" -> session.key(186, cb)
            "general_3d_mode" -> session.key(206, cb)
            "general_radio_service" -> session.key(232, cb)
            "navigation_select" -> session.key(23, cb)
            "media_start" -> session.key(88, cb)
            "volume_vol_up" -> session.key(24, cb)
            "general_eject" -> session.key(129, cb)
            "general_power" -> if (remoteDevice == null) {
                ErrorReporter.notifyError("Error: device not connected", cb)
            } else {
                remoteDevice.observeState(cb)
            }
            "media_stop" -> session.key(86, cb)
            "media_pause" -> session.key(127, cb)
            "general_zoom_in" -> session.key(168, cb)
            "volume_mute" -> session.key(164, cb)
            "navigation_right" -> session.key(22, cb)
            "general_contents_menu" -> session.key(256, cb)
            "media_ff" -> session.key(90, cb)
            "general_esc" -> session.key(111, cb)
            "media_rew" -> session.key(89, cb)
            "general_timer_programming" -> session.key(258, cb)
            "general_cc" -> session.key(175, cb)
            "media_end" -> session.key(87, cb)
            "channel_5" -> session.key(12, cb)
            "general_brightness_down" -> session.key(220, cb)
            "general_help" -> session.key(259, cb)
            "general_zoom_out" -> session.key(169, cb)
            "general_teletext" -> session.key(233, cb)
            "color_red" -> session.key(183, cb)
            "navigation_down" -> session.key(20, cb)
            else -> {
                // Strings like "a", "5" or "#" pass both checks and go to sendEvent. An unmapped
                // multi-character name such as "foo" fails the length check, and cb is invoked
                // with null without anything being sent.
                if (key.length <= 1 && Pattern.compile("[\\p{Alnum},\\s#\\-.]+").matcher(key).matches()) {
                    if (remoteDevice == null) {
                        ErrorReporter.notifyError("Error: device not connected", cb)
                    } else {
                        remoteDevice.sendEvent(key, cb)
                    }
                } else {
                    cb.invoke(null)
                }
            }
        }
    }

    override suspend fun deliverCastEvent(cb: ClickLambda) {
        val connector = session.connectionManager.connector
        if (connector != null) {
            if (connector.isConnected()) {
                // A config with ordinal 0 becomes USER_PLATFORM_ANDROID_TV_POLO and ordinal 1
                // becomes USER_PLATFORM_GOOGLE_TV_1. Any other ordinal throws instead of reaching
                // the failure result.
                val platformType = when (connector.getConfig().ordinal) {
                    0 -> Platform.USER_PLATFORM_ANDROID_TV_POLO
                    1 -> Platform.USER_PLATFORM_GOOGLE_TV_1
                    else -> throw NoWhenBranchMatchedException()
                }
                cb.invoke(Result.success(platformType))
                return
            }
        }
        // Reached when there is no connector or it reports itself disconnected. The callback
        // receives a failed Result wrapping the message "disconnected".
        cb.invoke(Result.failure<Platform>(Exception("disconnected")))
    }

    override suspend fun refreshCastDevices(cb: (Any?) -> Any) {
        // The handler is built with 1 here and 2 in attachCastScope. Without a connector it is
        // invoked directly with null.
        val wrapper = AppsResultHandler(1, cb)
        val connector = session.connectionManager.connector
        if (connector == null) {
            wrapper.invoke(null)
        } else {
            connector.loadSnapshot(wrapper)
        }
    }

    override suspend fun updateCastSession(pin: String, cb: (Exception?) -> Unit) {
        if (props == null) {
            ErrorReporter.notifyError("ERROR: Missing resources!", cb)
            return
        }
        // withContext suspends the caller until ConnectCoroutine finishes on the IO dispatcher,
        // unlike saveCastRequest, which returns without waiting.
        val cc = ConnectCoroutine(session, pin, cb, null)
        val context = Dispatchers.IO
        withContext(context, cc)
    }

    /**
     * Builds a new list on every call, so callers may modify it freely.
     */
    override fun getCastDevices(): ArrayList<FeatureType> {
        return arrayListOf(FeatureType.POWER, FeatureType.KEYBOARD, FeatureType.SETTINGS)
    }

    override fun clearCastCache() {
        val q = MessageQueue
        // Changes the shared MessageQueue object, so the effect is global rather than tied to this
        // device.
        q.enabled = false
    }

    override fun isCastEnabled(ip: String): Boolean {
        val con = session.connectionManager.connector
        // Only a ConnectionSession connector is probed. Any other connector type, or none, gives
        // false without touching the network.
        if (con !is ConnectionSession) return false
        // Reachable when the pairing port accepts a connection within one second
        return try {
            val pair = GTVPairingBundle.getInstance().port
            // use closes the socket whether connect succeeds or throws. A timeout, a refusal or an
            // unresolvable host all end in the catch. The calling thread blocks for up to about
            // one second.
            Socket().use { it.connect(InetSocketAddress(ip, pair), 1000) }
            true
        } catch (ex: Exception) {
            false
        }
    }

    override fun attachCastScope(cb: (Any?) -> Any) {
        // No device is queried; the handler is invoked immediately with null.
        val pk = AppsResultHandler(2, cb)
        pk.invoke(null)
    }

    override suspend fun createCastSession(cb: (Exception?) -> Unit) {
        if (props == null) {
            ErrorReporter.notifyError("No props", cb)
            return
        }
        // Sends the same key code that sendCastCommand uses for "general_delete".
        session.connectionManager.key(67, cb)
    }

    /**
     * Does nothing. Connection teardown is done in awaitCastReady.
     */
    override fun releaseCast() {}

    override suspend fun awaitCastReady() {
        val conn = session.connectionManager
        // Stopping happens in this order: retries are turned off, then the pending connect fails
        // with "User stopped", then the connector is released, and finally the saveCastRequest job is
        // cancelled.
        conn.retryAllowed = false
        conn.connectJob?.completeExceptionally(Exception("User stopped"))
        conn.connector?.release()
        // Does nothing if saveCastRequest never stored a job. Passing null applies the default
        // cancellation cause.
        startJob?.cancel(null)
    }

    override fun setCastListener(ui: ConnectionViewModel) {
        // Must be called before any of the props-guarded operations. A replacement changes which
        // scope later saveCastRequest calls launch in.
        props = ui
    }

    override fun getCastPackageName() = "android_tv_agtv_apps"

    override suspend fun resumeCastSession(key: String, cb: (Exception?) -> Unit) {
        if (props == null) {
            ErrorReporter.notifyError("No props", cb)
            return
        }
        val connector = session.connectionManager.connector
        if (connector == null) {
            ErrorReporter.notifyError("Error: device not connected", cb)
        } else {
            // Sends the whole key string as a text event, without the single-character and pattern
            // checks that sendCastCommand applies.
            connector.sendEvent(key, cb)
        }
    }

    override fun openCastChannel(context: Context, key: String, cb: (Exception?) -> Unit) {
        if (props == null) {
            // Without props, the callback receives an exception whose message comes from a
            // localized string resource. Otherwise it succeeds immediately, and no channel is
            // opened.
            val err = Exception(context.getString(R.string.word_out_of_page_label))
            cb.invoke(err)
        } else {
            cb.invoke(null)
        }
    }

    override fun getCastHistory(): ArrayList<CategoryType> {
        // Returns a new list of five categories on every call.
        return arrayListOf(
            CategoryType.REMOTE,
            CategoryType.TOUCH_PAD,
            CategoryType.MEDIA,
            CategoryType.APPS,
            CategoryType.CAST
        )
    }
}

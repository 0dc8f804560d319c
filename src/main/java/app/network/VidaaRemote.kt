/*
 * Drives a TV remotely by turning UI requests into messages sent through one TvSessionHelper: key
 * presses, typed text, app launches, source switches and requests for the app and source lists.
 * Outcomes of single commands go straight back through the caller's lambda, while connection
 * outcomes and pairing events go to the ConnectionViewModel stored by setCastListener; every use
 * of it is null-safe, so anything reported before it is set is dropped. App and source lists are
 * asynchronous: refreshCastDevices or attachCastScope stores a one-shot callback and sends a
 * request, and handleReceiverChange, fed with incoming messages, parses the reply, invokes that
 * callback and clears it.
 */
package app.network

import M5.ByteUtils
import X6.AppEntry
import categories.CategoryType
import features.FeatureType
import platform.Platform
import a6.Message2
import A5.ResponseWrapper
import android.content.Context
import app.cast.CastDataSource
import app.callbacks.ClickLambda
import app.callbacks.ConnectedToPlatform
import app.connection.TvSessionHelper
import app.device.connect.ConnectionViewModel
import com.bravovik.remotefortoshiba.adapters.smart.connect.types.toshiba.connectors.vidaa.DisconnectedException
import p4.JSONArray
import p4.JSONObject
import java.nio.ByteBuffer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class VidaaRemote : CastDataSource, RemoteSession {

    /**
     * Neither job is ever assigned in this class; here they are only cancelled, in releaseSession.
     */
    var receiverJob: Job? = null
    var sessionJob: Job? = null
    var listener: ConnectionViewModel? = null
    /**
     * A local guess at playback state, not read from the TV; it starts false and flips on every
     * play or pause command, whether or not the send succeeded.
     */
    private var playing = false

    /**
     * One-shot slot: set by refreshCastDevices, invoked and cleared when an "applist" reply
     * arrives; a second request before the reply replaces the first callback, which then never
     * fires.
     */
    private var appListCallback : ((Any?) -> Any?)? = null
    /**
     * Same one-shot pattern as appListCallback, set by attachCastScope and consumed by a
     * "sourcelist" reply.
     */
    private var sourceListCallback : ((Any?) -> Any?)? = null

    val remoteClient : TvSessionHelper = TvSessionHelper()


    /**
     * connectTask runs on the IO dispatcher, then the result is mapped to exactly one listener
     * action, or, for KICKED_OUTSIDE_CALLBACK, to a log line with no listener call at all.
     */
    override suspend fun loadCastSession(key: String) {

        val state = withContext(Dispatchers.IO) {
            remoteClient.connectTask(key)
        }

        when (state) {
            TvSessionHelper.ConnectState.NEW_CONNECTION -> {
                val vm = listener
                vm?.let {
                    // Announces the connected platform through liveState rather than a direct
                    // callback.
                    vm.liveState.postValue(
                        ConnectedToPlatform(Platform.USER_PLATFORM_VIDAA)
                    )
                }
            }
            TvSessionHelper.ConnectState.NEEDS_USER_APPROVAL -> {
                listener?.showConnectionDialog()
            }
            TvSessionHelper.ConnectState.ERROR -> {
                listener?.onConnectionFailed(DisconnectedException())
            }
            TvSessionHelper.ConnectState.KICKED_OUTSIDE_CALLBACK -> {
                println("Kicked from outside. Doing nothing")
            }
        }
    }

    /**
     * Unconditionally tears the session down and reports a failure with a plain Exception that
     * carries no message.
     */
    override suspend fun awaitCastReady() {
        releaseSession()
        listener?.onConnectionFailed(Exception())
    }

    /**
     * Sends Lit_BACKSPACE as an input action, the same channel resumeCastSession uses for typed
     * characters; the lambda receives whatever sendAction returned.
     */
    override suspend fun createCastSession(clickLambda: (Exception?) -> Unit) {
        val r = remoteClient.sendAction("remote_service","input","Lit_BACKSPACE")
        clickLambda.invoke(r)
    }

    /**
     * Builds a new list on each call, so a caller may change it without affecting later calls.
     */
    override fun getCastDevices() : ArrayList<FeatureType> {
        return arrayListOf(
            FeatureType.POWER,
            FeatureType.INPUT,
            FeatureType.KEYBOARD,
            FeatureType.SETTINGS
        )
    }

    override fun getCastHistory() : ArrayList<CategoryType> {
        return arrayListOf(
            CategoryType.REMOTE,
            CategoryType.TOUCH_PAD,
            CategoryType.MEDIA,
            CategoryType.APPS,
            CategoryType.CAST
        )
    }


    /**
     * Maps a UI command name to a key name, e.g. "navigation_select" becomes KEY_OK; an unknown
     * command invokes the lambda with null, which the caller cannot tell apart from a successful
     * send.
     */
    override suspend fun sendCastCommand(command: String, clickLambda: (Exception?) -> Unit) {
        when (command) {
            "general_power" -> {
                sendRemoteKey("KEY_POWER", clickLambda)
            }
            "general_home" -> {
                sendRemoteKey("KEY_HOME", clickLambda)
            }
            "general_exit" -> {
                sendRemoteKey("KEY_EXIT", clickLambda)
            }
            "general_back" -> {
                sendRemoteKey("KEY_RETURNS", clickLambda)
            }
            "general_alternates" -> {
                sendRemoteKey("KEY_ALTERNATES", clickLambda)
            }
            "general_menu" -> {
                sendRemoteKey("KEY_MENU", clickLambda)
            }
            "general_settings" -> {
                // Settings sends the same KEY_MENU key as general_menu.
                sendRemoteKey("KEY_MENU", clickLambda)
            }
            "general_info" -> {
                sendRemoteKey("KEY_INFO", clickLambda)
            }
            "general_epg" -> {
                sendRemoteKey("KEY_EPG", clickLambda)
            }
            "general_zoom" -> {
                sendRemoteKey("KEY_ZOOM", clickLambda)
            }
            "general_subtitle" -> {
                sendRemoteKey("KEY_SUBTITLE", clickLambda)
            }
            "general_text" -> {
                sendRemoteKey("KEY_TXT", clickLambda)
            }

            "navigation_up" -> {
                sendRemoteKey("KEY_UP", clickLambda)
            }
            "navigation_down" -> {
                sendRemoteKey("KEY_DOWN", clickLambda)
            }
            "navigation_left" -> {
                sendRemoteKey("KEY_LEFT", clickLambda)
            }
            "navigation_right" -> {
                sendRemoteKey("KEY_RIGHT", clickLambda)
            }
            "navigation_select" -> {
                sendRemoteKey("KEY_OK", clickLambda)
            }

            "media_stop" -> {
                sendRemoteKey("KEY_STOP", clickLambda)
            }
            "media_pause", "media_play" -> {
                // Trace: playing starts false, so the first play or pause press sends KEY_PAUSE
                // and sets playing to true, and the next press sends KEY_PLAY.
                if (playing) {
                    sendRemoteKey("KEY_PLAY", clickLambda)
                } else {
                    sendRemoteKey("KEY_PAUSE", clickLambda)
                }
                playing = !playing
            }
            "media_rew" -> {
                sendRemoteKey("KEY_BACK", clickLambda)
            }
            "media_ff" -> {
                sendRemoteKey("KEY_FORWARDS", clickLambda)
            }
            "media_start" -> {
                sendRemoteKey("KEY_PREVIOUS", clickLambda)
            }
            "media_end" -> {
                sendRemoteKey("KEY_NEXT", clickLambda)
            }

            "channel_chan_up" -> {
                sendRemoteKey("KEY_CHANNELUP", clickLambda)
            }
            "channel_chan_down" -> {
                sendRemoteKey("KEY_CHANNELDOWN", clickLambda)
            }
            "channel_guide" -> {
                sendRemoteKey("KEY_GUIDE", clickLambda)
            }

            "color_red" -> {
                sendRemoteKey("KEY_RED", clickLambda)
            }
            "color_green" -> {
                sendRemoteKey("KEY_GREEN", clickLambda)
            }
            "color_yellow" -> {
                sendRemoteKey("KEY_YELLOW", clickLambda)
            }
            "color_blue" -> {
                sendRemoteKey("KEY_BLUE", clickLambda)
            }

            "volume_vol_down" -> {
                sendRemoteKey("KEY_VOLUMEDOWN", clickLambda)
            }
            "volume_vol_up" -> {
                sendRemoteKey("KEY_VOLUMEUP", clickLambda)
            }
            "volume_mute" -> {
                sendRemoteKey("KEY_MUTE", clickLambda)
            }

            "general_voice_down" -> {
                sendRemoteKey("KEY_VOICEDOWN", clickLambda)
            }
            "general_voice_up" -> {
                sendRemoteKey("KEY_VOICEUP", clickLambda)
            }

            "channel_0" -> {
                sendRemoteKey("KEY_0", clickLambda)
            }
            "channel_1"  -> {
                sendRemoteKey("KEY_1", clickLambda)
            }
            "channel_2" -> {
                sendRemoteKey("KEY_2", clickLambda)
            }
            "channel_3" -> {
                sendRemoteKey("KEY_3", clickLambda)
            }
            "channel_4" -> {
                sendRemoteKey("KEY_4", clickLambda)
            }
            "channel_5" -> {
                sendRemoteKey("KEY_5", clickLambda)
            }
            "channel_6" -> {
                sendRemoteKey("KEY_6", clickLambda)
            }
            "channel_7" -> {
                sendRemoteKey("KEY_7", clickLambda)
            }
            "channel_8" -> {
                sendRemoteKey("KEY_8", clickLambda)
            }
            "channel_9" -> {
                sendRemoteKey("KEY_9", clickLambda)
            }

            "general_zoom_in" -> {
                sendRemoteKey("KEY_ZOOMIN", clickLambda)
            }
            "general_zoom_out" -> {
                sendRemoteKey("KEY_ZOOMOUT", clickLambda)
            }

            else -> clickLambda.invoke(null)
        }
    }

    /**
     * Not suspending, so the send happens on the caller's thread; the lambda is invoked with
     * sendAction's result.
     */
    fun sendRemoteKey(key: String, clickLambda: (Exception?) -> Unit) {
        val r = remoteClient.sendAction("remote_service","sendkey",key)
        clickLambda.invoke(r)
    }

    /**
     * Returns false for every app name.
     */
    override fun isCastEnabled(app: String): Boolean {
        return false
    }

    // Handle events from the receiver.
    fun handleReceiverChange(message: Message2?) {
        // The segment picked here selects the branch below; any value other than the four handled
        // ones is ignored.
        val res = TvSessionHelper.firstSegment(message)
        println("last lvl: $res")

        when (res) {
            "applist" -> {
                // This cast is outside the try, so a message of another type makes the method
                // throw instead of reaching the callback.
                val res = message as ResponseWrapper
                val payload = res.getPayload()
                val decompressedArray = ByteUtils.toBytes(payload)
                // An empty payload returns before the callback runs, so the callback stays stored
                // and a later "applist" reply can still fulfil it.
                if (decompressedArray.size == 0) {
                    return
                }
                // Any parse failure turns the whole result into null, so the callback receives
                // either a complete list or null, never a partial list from a throw.
                val ja = try {
                    val ja = arrayListOf<AppEntry>()
                    val stringMessage = String(decompressedArray)
                    val jo = JSONArray(stringMessage)
                    for (i in 0 until jo.length()) {
                        // The loop stops at the first element that is not an object, keeping the
                        // entries collected so far.
                        val obj = jo.get(i) as? JSONObject ?: break
                        val appName: String = obj.getString("name")
                        // Launch payload sent to the TV, keyed by the app id
                        val appIdJson = StringBuilder()
                        // Only appId varies between entries; every other field is a fixed literal,
                        // so for appId "abc" the string begins {"appIcon":"","appId":"abc", and
                        // ends with "urlType":37}.
                        appIdJson
                            .append("{")
                            .append("\"appIcon\":")
                            .append("\"\"")
                            .append(",")
                            .append(""""appId":"""")
                            .append(obj.getString("appId"))
                            .append("\"")
                            .append(",").append(""""has_detail_page":0""")
                            .append(",").append(""""isLocalApp":1""")
                            .append(",").append(""""name":"Youtube"""")
                            .append(",").append(""""storeType":0""")
                            .append(",").append(""""type":0""")
                            .append(",").append(""""url":"youtube"""")
                            .append(",").append(""""urlType":37""")
                            .append("}")

                        obj.opt("storeType")
                        obj.getString("url")
                        ja.add(
                            AppEntry(
                                appName,
                                appIdJson.toString(),
                                null,
                                null
                            )
                        )
                    }
                    ja
                } catch (e: Exception) {
                    null
                }
                // Invoking and then clearing makes the callback fire at most once per request.
                appListCallback?.invoke(ja)
                appListCallback = null

            }

            "sourcelist" -> {

                val res = message as ResponseWrapper
                val payload = res.getPayload()
                val decompressedArray = ByteUtils.toBytes(payload)
                if (decompressedArray.size == 0) {
                    return
                }
                // Same parsing rules as the app list: null on any exception, and the loop stops at
                // the first non-object element.
                val ja = try {
                    val ja = arrayListOf<AppEntry>()
                    val stringMessage = String(decompressedArray)
                    val jo = JSONArray(stringMessage)
                    for (i in 0 until jo.length()) {

                        val obj = jo.get(i) as? JSONObject ?: break
                        val appName: String = obj.getString("displayname")
                        // The source id is kept as the entry's id string, the value
                        // openCastChannel places in a changesource payload.
                        val appId = obj.getString("sourceid")
                        ja.add(
                            AppEntry(
                                appName,
                                appId,
                                null,
                                null
                            )
                        )
                    }
                    ja
                } catch (e: Exception) {
                    null
                }
                sourceListCallback?.invoke(ja)
                sourceListCallback = null
            }
            "authentication" -> {
                // The TV asks for pairing approval, so the same dialog as NEEDS_USER_APPROVAL in
                // loadCastSession is shown.
                listener?.showConnectionDialog()
            }
            "authenticationcodeclose" -> {
                // The pairing window closed before a code was entered, which is reported as a
                // connection failure.
                val e = Exception("Error: time for pin ran out")
                listener?.onConnectionFailed(e)
            }
        }
    }

    /**
     * The callback is stored before the request is sent, so a fast reply cannot arrive while the
     * slot is still empty; if the send fails, the callback is never invoked.
     */
    override fun attachCastScope(clickLambda: (Any?) -> Any?) {

        sourceListCallback = clickLambda
        remoteClient.sendAction("ui_service","sourcelist" ,"")

    }

    override fun setCastListener(listener: ConnectionViewModel) {
        this.listener = listener
    }

    /**
     * Only releases the session; no state is fetched or reported.
     */
    override suspend fun fetchCastState() {
        releaseSession()
    }

    /**
     * Same store-then-send order as attachCastScope, with the reply handled by the "applist"
     * branch.
     */
    override suspend fun refreshCastDevices(clickLambda: (Any?) -> Any?) {
        appListCallback = clickLambda
        remoteClient.sendAction("ui_service","applist" ,"")

    }

    override fun getCastPackageName(): String {
       return "vidaa_apps"
    }


    /**
     * Bypasses sendAction and publishes appId's bytes directly to the launchapp channel with a
     * blocking publish on the caller's thread; without a connected client the lambda gets a
     * DisconnectedException, and an exception thrown by send propagates without the lambda being
     * called.
     */
    override suspend fun updateCastSession(appId: String,clickLambda: (Exception?) -> Unit) {

        var error: Exception? = null
            remoteClient.getConnectedClient()?.let {
                val channelName = remoteClient.getChannelName("ui_service","launchapp")
                val msg = it.toBlocking().publishWith().topic(channelName)
                println("Sending: $appId")
                msg.payload(ByteBuffer.wrap(appId.toByteArray()))
                msg.send()
            } ?: run {
                error = DisconnectedException()
            }

        clickLambda.invoke(error)
    }

    /**
     * Does nothing and never invokes the lambda.
     */
    override suspend fun startCastSession(context: Context, clickLambda: (Exception?) -> Unit) {
    }

    override fun openCastChannel(context: Context, appId: String,clickLambda: (Exception?) -> Unit) {
        val iAN = "changesource"
        // appId is inserted without quotes, so an id of "3" yields {"sourceid": 3}, a JSON number.
        val payload = "{\"sourceid\": $appId}"
        val result = remoteClient.sendAction("ui_service", iAN,payload)
        clickLambda.invoke(result)
    }

    /**
     * Runs the save task on the IO dispatcher with this instance, the context and the device IP.
     */
    override suspend fun saveCastRequest(context: Context, deviceIP: String, deviceName: String) {
        withContext(Dispatchers.IO) {
            VidaaCastTasks.saveCastRequestTask(this@VidaaRemote,context, deviceIP)
        }
    }

    override suspend fun deliverCastEvent(clickLambda: ClickLambda) {
        // Always reports success with the platform constant; nothing is sent to the TV.
        clickLambda.invoke(Result.success(Platform.USER_PLATFORM_VIDAA))
    }

    override fun releaseCast() {
        // If the listener or its scope is null, no task is launched; otherwise this returns at
        // once while ErrorTask runs on IO.
        listener?.scope?.launch(Dispatchers.IO) {
            VidaaCastTasks.ErrorTask(this@VidaaRemote)
        }
    }

    override fun clearCastCache() {
    }

    override suspend fun resumeCastSession(name: String, clickLambda: (Exception?) -> Unit) {
        // Each text chunk is sent as Lit_ plus its value, e.g. "a" becomes Lit_a; only a string
        // that is exactly one space is sent as Lit_SPACE.
        val textValue = "Lit_${if(name == " ") "SPACE" else name}"
        val r = remoteClient.sendAction("remote_service","input",textValue)
        clickLambda.invoke(r)
    }

    /**
     * Works even when nothing is connected, since null jobs and a null client are skipped; every
     * failure is only printed and never reaches the listener.
     */
    fun releaseSession() {
        try {
            sessionJob?.cancel()
            receiverJob?.cancel()
            // This inner try lets a failed disconnect be
            // printed and ignored; the jobs are already cancelled by then.
            try {
                remoteClient.getConnectedClient()?.toBlocking()?.disconnect()
            }catch (e: Exception){
                println(e)
            }
        }catch (e:Exception) {
            println(e)
        }
    }
}

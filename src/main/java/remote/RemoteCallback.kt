/*
 * Turns three kinds of asynchronous result into one (Any?) -> Unit callback, and the constructor
 * sets what the shared owner, url, extra and payload fields hold. For photos (mode 0) and videos
 * (mode 1) it is the second step of a cast: RemoteSession passes it to soapClient.stop, and when
 * stop reports no error it sends a SetAVTransportURI SOAP request with DIDL metadata, then
 * ResultHandler starts playback. Mode 2 matches a name against a list of AppEntry items and
 * launches the match. Mode 3 takes an access-token Result, stores the token and forwards the
 * prompt to DialogflowClient.detectIntent.
 */
package remote

import kotlinx.coroutines.Dispatchers
import android.content.Context
import android.text.TextUtils
import app.callbacks.BaseViewModel
import app.dialogflow.DialogflowClient
import app.remote.observers.MediaItem2
import app.remote.observers.PhotoAsset
import app.remote.observers.RemoteVideoItem
import app.slideshow.load.LoadFileCoroutine
import app.util.AppHelper
import com.bravovik.remotefortoshiba.App
import apps.AppEntry
import com.android.volley.Response
import com.bravovik.remotefortoshiba.R
import java.text.SimpleDateFormat
import java.util.Locale
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch

/**
 * The primary constructor is private, so mode and the types behind owner, url, extra and payload
 * come only from the secondary constructors; the casts in handleResult and invoke depend on that
 * pairing.
 */
class RemoteCallback private constructor(
    private val mode: Int,
    private val callback: (Any?) -> Unit,
    private val owner: Any?,
    private val url: String,
    private val extra: Any?,
    private val payload: Any?
): (Any?) -> Unit {

    /**
     * Mode 3: owner is the language ref, url the last prompt, extra the command text and payload
     * the client; invoke then expects a Result holding a token string.
     */
    constructor(client: DialogflowClient, lastPrompt: String, commands: String, language: Ref.ObjectRef<*>, resultCallback: (Any?) -> Unit) : this(
        3, resultCallback, language, lastPrompt, commands, client
    ) {
    }

    /**
     * Item mode: owner is the session, url the AV transport URL, extra the media link that becomes
     * CurrentURI, and payload the item; RemoteSession passes 0 for a PhotoAsset and 1 for a
     * RemoteVideoItem.
     */
    constructor(resultCallback: (Any?) -> Unit, item: MediaItem2, session: RemoteSession, transportUrl: String, link: String, itemMode: Int) : this(
        itemMode, resultCallback, session, transportUrl, link, item
    ) {
    }

    /**
     * Mode 2: owner is the view model whose scope runs the launch, url the wanted app name, extra
     * the send function, and payload the Context used for error strings and for the launch.
     */
    constructor(resultCallback: (Any?) -> Unit, context: Context, name: String, viewModel: BaseViewModel, sendFunction: suspend (Context, String, (Any?) -> Unit) -> Unit) : this(
        2, resultCallback, viewModel, name, sendFunction, context
    ) {
    }


    /**
     * Receives the outcome of the preceding stop request; an error goes straight to the caller,
     * otherwise the item is set on the transport and ResultHandler continues with play or passes
     * the failure on.
     */
    fun handleResult(error: Exception?) {
        when (mode) {
            0 -> {
                if (error != null) {
                    callback.invoke(error)
                } else {
                    val item = payload as PhotoAsset
                    val date = item.date
                    val formattedDate = if (date != null) {
                        // The date is formatted with the default locale and time zone; a missing
                        // date falls back to the fixed text 2000-01-01 so dc:date still has
                        // content.
                        val fmt = SimpleDateFormat("yyyy-MM-dd")
                        fmt.format(date)
                    } else {
                        null
                    }
                    val client = (owner as RemoteSession).soapClient
                    val uri = extra as String
                    // The handler is built before the queue check, so each failure below reaches
                    // the caller through the same path as success.
                    val callback2 = ResultHandler(callback, owner, url, 0)
                    val queue = client.requestQueue
                    if (queue == null) {
                        callback2.invoke(Exception("Error: No queue"))
                    } else {
                        val date2 = formattedDate ?: "2000-01-01"
                        // the title sits inside escaped DIDL metadata, so it is escaped twice
                        val title = TextUtils.htmlEncode(TextUtils.htmlEncode(item.fullName))
                        // worked example for title: "A&B" becomes "A&amp;amp;B"; the envelope
                        // parse yields "A&amp;B" inside the DIDL text, which parses back to "A&B"
                        val req = client.buildRequest(
                            url,
                            "urn:schemas-upnp-org:service:AVTransport:1#SetAVTransportURI",
                            "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<s:Envelope xmlns:s=\"http://schemas.xmlsoap.org/soap/envelope/\" s:encodingStyle=\"http://schemas.xmlsoap.org/soap/encoding/\">\n   <s:Body>\n      <u:SetAVTransportURI xmlns:u=\"urn:schemas-upnp-org:service:AVTransport:1\">\n         <InstanceID>0</InstanceID>\n         <CurrentURI>" + uri + "</CurrentURI>\n         <CurrentURIMetaData>&lt;DIDL-Lite xmlns:dc=&quot;http://purl.org/dc/elements/1.1/&quot; xmlns:upnp=&quot;urn:schemas-upnp-org:metadata-1-0/upnp/&quot; xmlns=&quot;urn:schemas-upnp-org:metadata-1-0/DIDL-Lite/&quot;&gt;&lt;item id=&quot;100002&quot; parentID=&quot;_UNKNOWN_PARENT&quot; refID=&quot;100002&quot; restricted=&quot;1&quot;&gt;&lt;dc:title&gt;" + title + "&lt;/dc:title&gt;&lt;upnp:class&gt;object.item.imageItem&lt;/upnp:class&gt;&lt;dc:date&gt;" + date2 + "&lt;/dc:date&gt;&lt;res duration=&quot;null&quot; protocolInfo=&quot;http-get:*:image/jpeg:*;DLNA.ORG_OP=01;DLNA.ORG_CI=0;DLNA.ORG_FLAGS=01700000000000000000000000000000&quot;&gt;" + uri + "&lt;/res&gt;&lt;/item&gt;&lt;/DIDL-Lite&gt;</CurrentURIMetaData>\n      </u:SetAVTransportURI>\n   </s:Body>\n</s:Envelope>\n"
                        )
                        // buildRequest can yield null, which is reported as an Exception; the
                        // envelope above embeds uri twice, as CurrentURI and inside the DIDL res
                        // element, and declares an image item with JPEG mime type.
                        if (req == null) {
                            callback2.invoke(Exception("Request build no good"))
                        } else {
                            // The response body is ignored; null tells ResultHandler there was no
                            // error, so it goes on to play.
                            req.successListener = Response.Listener<String> { _ ->
                                callback2.invoke(null)
                            }
                            // Volley errors become a plain Exception that carries only their text.
                            req.errorListener = Response.ErrorListener { error ->
                                callback2.invoke(Exception(error.toString()))
                            }
                            queue.add(req)
                        }
                    }
                }
            }
            else -> {
                if (error != null) {
                    callback.invoke(error)
                } else {
                    // Any mode other than 0 lands here and treats payload as a video; its envelope
                    // differs from the photo one in item id, the videoItem class, a fixed duration
                    // attribute and the video/mp4 mime type.
                    val item = payload as RemoteVideoItem
                    val date = item.date
                    val formattedDate = if (date != null) {
                        val fmt = SimpleDateFormat("yyyy-MM-dd")
                        fmt.format(date)
                    } else {
                        null
                    }
                    val client = (owner as RemoteSession).soapClient
                    val uri = extra as String
                    val callback2 = ResultHandler(callback, owner, url, 1)
                    val queue = client.requestQueue
                    if (queue == null) {
                        callback2.invoke(Exception("Error: No queue"))
                    } else {
                        val date2 = formattedDate ?: "2000-01-01"
                        // the title sits inside escaped DIDL metadata, so it is escaped twice
                        val title = TextUtils.htmlEncode(TextUtils.htmlEncode(item.fullName))
                        val req = client.buildRequest(
                            url,
                            "urn:schemas-upnp-org:service:AVTransport:1#SetAVTransportURI",
                            "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<s:Envelope xmlns:s=\"http://schemas.xmlsoap.org/soap/envelope/\" s:encodingStyle=\"http://schemas.xmlsoap.org/soap/encoding/\">\n   <s:Body>\n      <u:SetAVTransportURI xmlns:u=\"urn:schemas-upnp-org:service:AVTransport:1\">\n         <InstanceID>0</InstanceID>\n         <CurrentURI>" + uri + "</CurrentURI>\n         <CurrentURIMetaData>&lt;DIDL-Lite xmlns:dc=&quot;http://purl.org/dc/elements/1.1/&quot; xmlns:upnp=&quot;urn:schemas-upnp-org:metadata-1-0/upnp/&quot; xmlns=&quot;urn:schemas-upnp-org:metadata-1-0/DIDL-Lite/&quot;&gt;&lt;item id=&quot;100216&quot; parentID=&quot;_UNKNOWN_PARENT&quot; refID=&quot;100216&quot; restricted=&quot;1&quot;&gt;&lt;dc:title&gt;" + title + "&lt;/dc:title&gt;&lt;upnp:class&gt;object.item.videoItem&lt;/upnp:class&gt;&lt;dc:date&gt;" + date2 + "&lt;/dc:date&gt;&lt;res duration=&quot;00:00:13&quot; protocolInfo=&quot;http-get:*:video/mp4:*;DLNA.ORG_OP=01;DLNA.ORG_CI=0;DLNA.ORG_FLAGS=01700000000000000000000000000000&quot;&gt;" + uri + "&lt;/res&gt;&lt;/item&gt;&lt;/DIDL-Lite&gt;</CurrentURIMetaData>\n      </u:SetAVTransportURI>\n   </s:Body>\n</s:Envelope>"
                        )
                        if (req == null) {
                            callback2.invoke(Exception("Request build no good"))
                        } else {
                            req.successListener = Response.Listener<String> { _ ->
                                callback2.invoke(null)
                            }
                            req.errorListener = Response.ErrorListener { error ->
                                callback2.invoke(Exception(error.toString()))
                            }
                            queue.add(req)
                        }
                    }
                }
            }
        }
    }

    /**
     * Modes 0 and 1 receive the stop result as an Exception or null; mode 2 receives a list of
     * apps; any other mode receives a Kotlin Result.
     */
    override fun invoke(p1: Any?) {
        when (mode) {
            0 -> {
                handleResult(p1 as Exception?)
            }
            1 -> {
                handleResult(p1 as Exception?)
            }
            2 -> {
                val item2 = p1 as ArrayList<AppEntry>?
                if (item2 != null) {
                    // The wanted name and each app name go through the same normalisation:
                    // lowercase in the root locale, drop a leading app_ and then a leading input_,
                    // and remove underscores, spaces, no-break spaces and hyphens. For example,
                    // input_HDMI 1 becomes hdmi 1 and then hdmi1, which matches an app named
                    // HDMI-1.
                    val commands = url.lowercase(Locale.ROOT)
                    var matchingItem: AppEntry? = null
                    val search3 = commands
                        .removePrefix("app_")
                        .removePrefix("input_")
                        .replace("_", "")
                        .replace(" ", "")
                        .replace("\u00A0", "")
                        .replace("-", "")
                    // The list is scanned in order, and the first equal normalised name wins; an
                    // empty list leaves matchingItem null.
                    val iter = item2.iterator()
                    while (true) {
                        if (!iter.hasNext()) {
                            break
                        }
                        val next2 = iter.next()
                        val appName =
                            next2.name.lowercase(Locale.ROOT)
                        val search2 = appName
                            .removePrefix("app_")
                            .removePrefix("input_")
                            .replace("_", "")
                            .replace(" ", "")
                            .replace("\u00A0", "")
                            .replace("-", "")
                        if (search3 == search2) {
                            matchingItem = next2
                            break
                        }
                    }
                    // A match whose id is null is treated as no match.
                    if (matchingItem != null && matchingItem.id != null) {
                        val scope = (owner as BaseViewModel).scope
                        if (scope != null) {
                            // Runs on the IO dispatcher in the view model's scope, passing the
                            // Context, the matched entry, the caller's callback and the send
                            // function to LoadFileCoroutine.
                            scope.launch(Dispatchers.IO) {
                                @Suppress("UNCHECKED_CAST")
                                LoadFileCoroutine(payload as Context, matchingItem, callback, extra as suspend (Context, String, (Any?) -> Unit) -> Unit)
                            }
                        }
                    } else {
                        // When nothing usable matches, the message is the timeout string followed
                        // by the requested name.
                        callback.invoke(Exception((payload as Context).getString(R.string.icast_cast_timeout) + " " + url))
                    }
                } else {
                    // A null list is reported with the cast-failed string.
                    callback.invoke(Exception((payload as Context).getString(R.string.icast_cast_failed)))
                }
            }
            else -> {
                // A failure is passed on again as Result.failure; on success the token is saved in
                // preferences under google_api_access_token before detectIntent gets the prompt,
                // the token, the commands and the language held in the ref.
                val result = p1 as Result<*>
                val ref = owner as Ref.ObjectRef<*>
                val error = result.exceptionOrNull()
                if (error == null) {
                    val token = result.getOrNull() as String?
                    App.getPrefs().putString("google_api_access_token", token)
                    (payload as DialogflowClient).detectIntent(url, token!!, extra as String, ref.element as String, callback)
                } else {
                    callback.invoke(Result.failure<String>(error))
                }
            }
        }
    }
}

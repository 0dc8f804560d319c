/*
 * Routes remote-control commands to one of several controllers, chosen by the command's type. Each
 * controller is read afresh from App.appConfig on every access, so any of them is null when the
 * config is not the expected type. processRequest returns early unless active is true, converts
 * the command with convertKeyTypeIfRequired, and vibrates unless skipFirst is set. It sends only
 * if treatAsNormalKey agrees and hostActivity supplies a context. Both lateinit hooks must be
 * assigned before the first request.
 */
package app.keys

import android.content.Context
import app.cast2.CastSessionManager
import app.command.RemoteCommandSender
import app.device.connect.ConnectionViewModel
import remote.Action
import remote.RemoteSourceImpl
import dralelia.RemoteSourceApi
import app.session.ConnectionAction
import app.session.ConnectionAware
import com.bravovik.remotefortoshiba.App
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RemoteKeyDispatcher {

    /**
     * Starts false, so no request is processed until something sets it true; callback-less
     * requests also clear it while they are in flight.
     */
    var active: Boolean = false
    /**
     * Null unless appConfig is a ConnectionViewModel whose connection mode is also a
     * RemoteCommandSender.
     */
    val smartController: RemoteCommandSender?
        get() = (App.appConfig as? ConnectionViewModel)?.getConnectionMode() as? RemoteCommandSender

    val inputController: Action?
        get() = (App.appConfig as? ConnectionViewModel)?.errorHolder

    val dpadController: CastSessionManager?
        get() = (App.appConfig as? ConnectionViewModel)?.fileHolder

    val secondaryController: RemoteSourceImpl?
        get() = (App.appConfig as? ConnectionViewModel)?.channelHolder

    val primaryController: RemoteSourceImpl?
        get() = (App.appConfig as? ConnectionViewModel)?.stateHolder

    /**
     * These two come from ConnectionAware, not ConnectionViewModel, so a config may supply either
     * group without the other.
     */
    val inputSession: RemoteSourceApi?
        get() = (App.appConfig as? ConnectionAware)?.inputSession

    val keyMapping: ConnectionAction?
        get() = (App.appConfig as? ConnectionAware)?.keyMapping

    suspend fun dispatchKey(
        command: RemoteCommand,
        context: Context,
        callback: (Exception?) -> Unit,
    ) {
        // Unmatched command types, and branches whose controller is null, call the callback with
        // null so the request still completes.
        val sent = when (command) {
            is AppCommand -> {
                // Only this branch and the ones that also call prepareDispatch notify the listener
                // first; media, navigation, direction, volume and cast commands are sent without
                // notice.
                prepareDispatch()
                App.appConfig?.sendKey(context, command.keyName, callback)
            }

            is MediaCommand -> primaryController?.sendCommand(
                category = command.name,
                callback = callback,
            )

            is NavigationCommand -> primaryController?.sendNavKey(key = command.keyCode, context = context, callback = callback)

            is LaunchApp -> primaryController?.launchAppById(
                appId = command.name,
                callback = callback,
            )

            is DirectionKey -> keyMapping?.sendDirection(command.direction, context, callback)
            is VolumeKey -> keyMapping?.sendVolume(command.mode, command.direction, context, callback)
            is ActionKey -> {
                prepareDispatch()
                keyMapping?.sendAction(command.action, context, callback)
            }

            is BackKey -> {
                prepareDispatch()
                keyMapping?.sendBack(context, callback)
            }

            is TextKey -> {
                prepareDispatch()
                inputSession?.sendText(context, command.text, callback)
            }

            is SearchKey -> {
                prepareDispatch()
                inputSession?.sendSearch(command.query, callback)
            }

            is ChannelKey -> {
                prepareDispatch()
                inputController?.openChannel(command.channel, callback)
            }

            is UrlKey -> {
                prepareDispatch()
                inputController?.openUrl(command.url, callback)
            }

            is PhotoCastKey -> dpadController?.sendPhoto(context, command.item, command.options) { callback(it as? Exception) }
            is AlbumCastKey -> dpadController?.sendPhoto(context, command.item, command.options) { callback(it as? Exception) }
            is FileCastKey -> dpadController?.sendDocument(context, command.item, command.options) { callback(it as? Exception) }
            is VideoCastKey -> dpadController?.sendVideo(context, command.item, command.options) { callback(it as? Exception) }
            is VideoQueueKey -> dpadController?.sendLink(context, command.item, command.options) { callback(it as? Exception) }
            is SmartLaunchKey -> smartController?.dispatch(context, command.command, callback)
            is SmartShortcutKey -> smartController?.dispatch(context, command.command, callback)
            is SmartInputKey -> smartController?.dispatch(context, command.command, callback)
            is SmartMenuKey -> smartController?.dispatch(context, command.command, callback)
            is LaunchPowerOn -> smartController?.dispatch(context, command.command, callback)
            is SmartExtraKey -> smartController?.dispatch(context, command.command, callback)
            is SmartCommandKey -> smartController?.dispatch(context, command.command, callback)
            is SmartSourceKey -> {
                prepareDispatch()
                smartController?.dispatch(context, command.command, callback)
            }

            is WebLinkKey -> {
                prepareDispatch()
                secondaryController?.openUrl(command.url, callback)
            }

            else -> null
        }
        // A non-null result means a controller took the request and reports through the callback
        // itself.
        if (sent == null) callback(null)
    }

    // Notifies the listener on the main thread before the key is sent.
    suspend fun prepareDispatch() {
        withContext(Dispatchers.Main) {
            // With no listener set, nothing runs and the send goes ahead.
            keyListener?.onBeforeKeyDispatch()
        }
    }

    /**
     * Reading either hook before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var treatAsNormalKey: suspend (RemoteKeyDispatcher, RemoteCommand) -> Boolean
    var keyListener: KeyListener? = null
    lateinit var convertKeyTypeIfRequired: (RemoteKeyDispatcher, RemoteCommand) -> RemoteCommand

    /**
     * Suppresses the vibration for exactly one request, then resets itself.
     */
    var skipFirst: Boolean = false
    /**
     * Supplies the Context for sending; while it is null, no command is dispatched.
     */
    var hostActivity: KeySenderSmartCallback? = null

    /** Told of each send's outcome when the screen gives no callback of its own. */
    var keySender: KeySendCallbacks? = null

    suspend fun processRequest(command: RemoteCommand, feedback: VibrateOnKeyPress, callback: ((Exception?) -> Unit)?) {
        if (!active) return
        val normalized = convertKeyTypeIfRequired.invoke(this, command)
        // For example, a tap with callback null sets active to false. The next tap then returns at
        // the active check until onKeySent runs.
        val effectiveCallback: (Exception?) -> Unit = if (callback != null) {
            callback
        } else {
            // Without a caller callback, further keys are blocked until this one reports back.
            active = false
            ::onKeySent
        }
        // The vibration runs on the main thread and finishes before the send begins.
        if (skipFirst) skipFirst = false
        else withContext(Dispatchers.Main) { feedback.vibrate() }
        // If the hook rejects the command, nothing is sent. Only the callback-less path re-enables
        // active here, because it was the only one that cleared it.
        if (treatAsNormalKey.invoke(this, normalized)) {
            hostActivity?.let { host ->
                dispatchKey(normalized, host.getContext(), effectiveCallback)
            } ?: run { if (callback == null) onKeySent(null) }
        } else if (callback == null) onKeySent(null)
    }

    /**
     * The exception is ignored, so failure and success both unblock later keys.
     */
    private fun onKeySent(exception: Exception?) {
        active = true
    }

}

package app.keys

import app.remote.observers.DocumentAsset
import app.remote.observers.PhotoAsset
import app.remote.observers.RemoteVideoItem
import N6.Direction
import apps.AppEntry

/**
 * A command a screen hands to its device session. RemoteKeyDispatcher picks the way to the device
 * by the command's class.
 */
abstract class RemoteCommand

/**
 * A key by the name the remote's key map gives it; the adapter's sendKey sends it.
 */
open class AppCommand(@JvmField val keyName: String) : RemoteCommand() {
    override fun toString(): String = "${javaClass.simpleName}($keyName)"
}

/**
 * A key tapped on a remote or a strip. key and name are the same key name.
 */
open class ExternalTvCommand(@JvmField val name: String) : AppCommand(name) {
    val key: String
        get() = name
}

/** An input-source key ("input_..."): the smart dispatcher opens the input list for "input_src", others are sent by name. */
class ConnectionHolder(key: String) : ExternalTvCommand(key)

/** The launch of a TV app from the apps list: its id is sent as an "app_" key. */
class AppKeyEvent(@JvmField val app: AppEntry) : LaunchApp(app.id ?: app.name)

open class MediaCommand(@JvmField val name: String) : RemoteCommand()

open class NavigationCommand(@JvmField val keyCode: Int) : RemoteCommand()

open class LaunchApp(@JvmField val name: String) : RemoteCommand()

open class DirectionKey : RemoteCommand() {
    @JvmField var direction: Direction = Direction.UP
}

/** mode 0 changes the volume in direction (UP raises it); any other mode toggles mute. */
open class VolumeKey(@JvmField val mode: Int, @JvmField val direction: Direction) : RemoteCommand()

open class ActionKey : RemoteCommand() {
    @JvmField var action: Int = 0
}

open class BackKey : RemoteCommand()

open class TextKey(@JvmField val text: String) : RemoteCommand()

class SearchKey(@JvmField val query: String) : RemoteCommand()

open class ChannelKey(@JvmField val channel: String) : RemoteCommand()

class UrlKey(@JvmField val url: String) : RemoteCommand()

class WebLinkKey(@JvmField val url: String) : RemoteCommand()

class PhotoCastKey(@JvmField val item: PhotoAsset, @JvmField val options: String) : RemoteCommand()

class AlbumCastKey(@JvmField val item: PhotoAsset, @JvmField val options: String) : RemoteCommand()

class FileCastKey(@JvmField val item: DocumentAsset, @JvmField val options: String) : RemoteCommand()

class VideoCastKey(@JvmField val item: RemoteVideoItem, @JvmField val options: String) : RemoteCommand()

class VideoQueueKey(@JvmField val item: RemoteVideoItem, @JvmField val options: String) : RemoteCommand()

/**
 * Commands the smart adapter's own command sender runs by name (launch, shortcut, input, menu,
 * power on, extra, command, source).
 */
abstract class SmartKey(@JvmField val command: String) : RemoteCommand()

class SmartLaunchKey(command: String) : SmartKey(command)

class SmartShortcutKey(command: String) : SmartKey(command)

class SmartInputKey(command: String) : SmartKey(command)

class SmartMenuKey(command: String) : SmartKey(command)

class LaunchPowerOn(command: String) : SmartKey(command)

class SmartExtraKey(command: String) : SmartKey(command)

class SmartCommandKey(command: String) : SmartKey(command)

class SmartSourceKey(command: String) : SmartKey(command)

/** A character typed on the keyboard dialog. */
class KeyTypedCommand(newKey: String) : TextKey(newKey)

/** A delete on the keyboard dialog; text is what was deleted. */
class TextDeletedCommand : BackKey() {
    @JvmField var text: String = ""
}

/** The keyboard's IME action (EditorInfo.IME_ACTION_*). */
class KeyboardActionCommand : ActionKey()

/** A drag on the touch pad with pointerCount fingers. */
class MovementCommand : DirectionKey() {
    @JvmField var pointerCount: Int = 1
}

/** A tap on the touch pad with pointerCount fingers: OK. */
class TapCommand : ActionKey() {
    @JvmField var pointerCount: Int = 1
    @JvmField var direction: Direction? = null
}

package commandresults

import org.json.JSONObject

/**
 * What the voice command service made of a spoken sentence: one of the app's remote actions, by
 * kind, with its parameters.
 */
abstract class CommandResult(private val type: CommandType) {

    fun getType(): CommandType = type

    enum class CommandType {
        ACTION,
        VOLUME,
        SHORTCUT,
        CHANNEL,
        KEY,
        POWER,
        MENU,
        APP,
    }

    companion object {
        /**
         * Reads a service answer: the action names the kind ("key", "volume", ...) and the
         * parameters its values. Null for an action the app does not know.
         */
        @JvmStatic
        fun fromJson(action: String, parameters: JSONObject): CommandResult? = when (action.lowercase()) {
            "action" -> ActionResult(parameters.optString("action"))
            "volume" -> VolumeResult(parameters.optString("direction", "up"), parameters.optInt("steps", 1))
            "shortcut" -> ShortcutResult(parameters.optString("shortcut"))
            "channel" -> ChannelResult(parameters.optString("channel"))
            "key" -> KeyResult(parameters.optString("key"), parameters.optInt("repeat", 1))
            "power" -> PowerResult(parameters.optString("state", "toggle"))
            "menu" -> MenuResult(parameters.optString("menu", "general_menu"))
            "app" -> AppResult(parameters.optString("app"))
            else -> null
        }
    }
}

/** A named key of the remote that does an action (e.g. "navigation_select"). */
class ActionResult(@JvmField val action: String) : CommandResult(CommandType.ACTION)

/** Volume up, down or mute, steps times. */
class VolumeResult(@JvmField val direction: String, @JvmField val steps: Int) : CommandResult(CommandType.VOLUME)

/** A shortcut key of the remote (e.g. "home", "settings"). */
class ShortcutResult(@JvmField val shortcut: String) : CommandResult(CommandType.SHORTCUT)

/** A channel number to tune to. */
class ChannelResult(@JvmField val channel: String) : CommandResult(CommandType.CHANNEL)

/** A key of the remote's key map, repeat times. */
class KeyResult(@JvmField val key: String, @JvmField val repeat: Int) : CommandResult(CommandType.KEY)

/** The power key ("on", "off" or "toggle"). */
class PowerResult(@JvmField val state: String) : CommandResult(CommandType.POWER)

/** A menu key of the remote. */
class MenuResult(@JvmField val menu: String) : CommandResult(CommandType.MENU)

/** A TV app to open, by name. */
class AppResult(@JvmField val appName: String) : CommandResult(CommandType.APP)

package remotecommands

import N6.Direction
import app.keys.ExternalTvCommand
import app.keys.VolumeKey
import commandresults.ActionResult
import commandresults.AppResult
import commandresults.ChannelResult
import commandresults.KeyResult
import commandresults.MenuResult
import commandresults.PowerResult
import commandresults.ShortcutResult
import commandresults.VolumeResult

/*
 * The remote commands a recognised voice command becomes; each is sent like the key it names.
 */

class ActionCommand(result: ActionResult) : ExternalTvCommand(result.action)

class VolumeCommand(result: VolumeResult) : VolumeKey(
    if (result.direction == "mute") 1 else 0,
    if (result.direction == "down") Direction.DOWN else Direction.UP,
)

class ShortcutCommand(result: ShortcutResult) :
    ExternalTvCommand(if (result.shortcut.startsWith("general_")) result.shortcut else "general_" + result.shortcut)

class ChannelCommand(result: ChannelResult) : app.keys.ChannelKey(result.channel)

class KeyCommand(result: KeyResult) : ExternalTvCommand(result.key)

class PowerCommand(result: PowerResult) : ExternalTvCommand("general_power")

class MenuCommand(result: MenuResult) : ExternalTvCommand(result.menu)

/** Opens a TV app by its name, as the "app_" key of that name. */
class AppCommand(result: AppResult) :
    ExternalTvCommand("app_" + result.appName.lowercase().replace(" ", "_"))

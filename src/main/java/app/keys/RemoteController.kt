package app.keys

import commands.CommandArgs

/**
 * A screen that sends remote commands to the current device.
 */
interface RemoteController {
    fun sendCommand(cmd: RemoteCommand, args: CommandArgs, callback: ((Exception?) -> Unit)?)
}

package session

import app.keys.RemoteCommand
import commands.CommandArgs

/**
 * The screen that sends commands to the connected device: a fragment reaches it through its
 * activity. callback gets null on success or the error.
 */
interface DeviceSession {

    fun sendCommand(cmd: RemoteCommand, args: CommandArgs, callback: ((Exception?) -> Unit)?)

    /** Sends a command the user triggered, after giving a due interstitial its turn. */
    fun sendAction(cmd: RemoteCommand, args: CommandArgs, callback: ((Exception?) -> Unit)?)

    fun maybeShowInterstitial(event: RemoteCommand?, props: CommandArgs?, async: ((Exception?) -> Unit)?)
}

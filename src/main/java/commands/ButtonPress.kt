package commands

import app.keys.MediaCommand
import connection.ConnectionRequest

/**
 * A remote key pressed on a cast screen (volume, play, pause, seek), sent as a media command by
 * its key name.
 */
class ButtonPress(@JvmField val request: ConnectionRequest) : MediaCommand(request.command())

package handlers

import android.content.Context
import commands.CommandRequest

/**
 * Runs a command request by pressing keys of the current remote.
 */
interface CommandHandler {
    suspend fun sendCommand(context: Context, command: CommandRequest, callback: (Any?) -> Any?): Any
}

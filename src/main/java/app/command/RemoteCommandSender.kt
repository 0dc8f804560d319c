/*
 * Turns a named command into key presses on the adapter of the remote buttons view, repeating them
 * as many times as the request asks. dispatch wraps a plain command name as a single-press request
 * and adapts the callback. sendCommand does the key lookup and sending, and it reports an error
 * through the callback when nothing was sent.
 */
package app.command

import android.content.Context
import app.device.connect.ConnectionViewModel
import app.connection.ConnectionAction
import base.KeyCode
import buttons.RemoteButtonsAdapter
import commands.CommandRequest
import handlers.CommandHandler
import kotlinx.coroutines.delay
import remoteview.RemoteButtonsView

class RemoteCommandSender : CommandHandler, ConnectionAction {

    /**
     * With no view set, sendCommand returns at once and never calls its callback.
     */
    var remoteView: RemoteButtonsView? = null

    /** The adapter this connection mode belongs to. */
    var viewModel: ConnectionViewModel? = null

    /** Presses the key a named command stands for, once. */
    suspend fun dispatch(context: Context, command: String, callback: (Exception?) -> Unit) {
        sendCommand(context, CommandRequest(command, 1)) { callback(it as Exception?) }
    }

    override suspend fun sendCommand(context: Context, command: CommandRequest, callback: (Any?) -> Any?): Any {

        val view = remoteView ?: return Unit
        val adapter = view.adapter as RemoteButtonsAdapter
        var isProcessed = false
        val repeatCount = command.repeatCount

        for (i in 0 until repeatCount) {
            val keyName = command.key
            val values = KeyCode.values()
            var key: KeyCode? = null

            // The key name is the part of the constant's name after its last underscore.
            for (index in values.indices) {
                val candidate = values[index]
                // Example: a constant named X_HOME yields HOME; the first match ends the search,
                // so a command key that contains an underscore matches nothing.
                val parts = candidate.name.substring(candidate.name.lastIndexOf('_') + 1)
                if (parts == keyName) {
                    key = candidate
                    break
                }
            }

            if (key != null) {
                val name = key.name
                adapter.sendKey(context, name, callback)
                // Each press is followed by a 350 ms pause before the next repetition, and the
                // callback is passed to every press.
                delay(350L)
                isProcessed = true
            }
        }

        // no matching key was found
        if (!isProcessed) {
            // A repeatCount of 0 or less also lands here and reports the error resource as an
            // Exception.
            callback.invoke(Exception(context.getString(2131886292)))
        }

        return Unit
    }
}

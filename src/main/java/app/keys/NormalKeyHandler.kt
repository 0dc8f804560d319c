/*
 * Runs a command through the dispatcher chosen by variant: 0 reports true without doing anything,
 * and any other value returns the smart dispatcher's handleCommand result.
 */
package app.keys

import app.basiccommands.BasicCommandDispatcher
import app.galrinor.SmartCommandDispatcher

class NormalKeyHandler(private val receiver: Any, private val variant: Int) {
    suspend operator fun invoke(k: RemoteKeyDispatcher, m: RemoteCommand): Boolean {
        when (variant) {
            0 -> {
                val handler = receiver as BasicCommandDispatcher
                return true
            }
            else -> {
                val handler = receiver as SmartCommandDispatcher
                return handler.handleCommand(k, m)
            }
        }
    }
}

/*
 * Runs the held processor's action whenever run is called from a coroutine.
 */
package app.callbacks

import app.callbacks.StopReason as Callback

class ResumableAction(private val processor: BaseViewModel, private val callback: Callback) {
    suspend fun run() {
        processor.handleAction()
    }
}

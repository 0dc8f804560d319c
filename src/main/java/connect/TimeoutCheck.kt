/*
 * Waits the given time, then stops the connection with a timeout reason, unless the given scope is
 * no longer active by then.
 */
package connect

import app.callbacks.StopReason
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

suspend fun checkTimeout(scope: CoroutineScope, timeoutMs: Long, viewModel: ConnectionViewModel) {
    delay(timeoutMs)
    if (scope.isActive)
        viewModel.transitionTo(StopConnectionState(StopReason.TIMEOUT))
}

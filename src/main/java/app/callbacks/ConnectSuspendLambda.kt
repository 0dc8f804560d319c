package app.callbacks

import app.device.connect.ConnectionViewModel
import kotlinx.coroutines.CoroutineScope
import platform.Platform

/**
 * Asks the connector of [this_] for the platform and reports the outcome through a [ClickLambda].
 */
class ConnectSuspendLambda(val this_: BaseViewModel) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Case 0 handles both a missing connector and the connector's result, so the holder's
        // state is always updated.
        val onResult = ClickLambda(this_, 0)
        val connector = (this_ as ConnectionViewModel).connector
        if (connector == null) {
            onResult.invoke(Result.failure<Platform>(Exception("Error: No connection")))
        } else {
            connector.deliverCastEvent(onResult)
        }
    }
}

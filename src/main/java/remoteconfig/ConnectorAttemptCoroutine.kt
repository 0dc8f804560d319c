/*
 * Runs one connection attempt with a single connector type on the IO dispatcher and suspends until
 * that connector reports back through the manager.
 */
package remoteconfig

import android.content.Context
import googletv.GoogleTvConnector
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import polo.PoloConnector

internal suspend fun ConnectionManager.connectorAttemptCoroutine(
    index: Int,
    connectorType: RemoteSession,
    context: Context?,
    serviceName: String,
    serviceInfo: String
): Exception? = withContext(Dispatchers.IO) {
    // The index is zero-based, so the first attempt shows "Running connection 1...".
    listener?.setName("Running connection ${index + 1}...")
    // create new connector
    connector = when (connectorType) {
        RemoteSession.POLO -> PoloConnector()
        RemoteSession.GTV1_0 -> GoogleTvConnector()
    }
    // With the manager as handler, the connector's fail and apply2 calls complete this attempt's
    // job.
    connector?.setHandler(this@connectorAttemptCoroutine)
    // A new deferred is created before connect is launched, so callbacks from this connector
    // complete this attempt's job.
    connectJob = CompletableDeferred()
    launch(Dispatchers.IO) {
        connector?.connect(context, serviceName, serviceInfo)
    }
    // completed by fail() with the error or by apply2() with null
    val job = connectJob ?: return@withContext null
    // withContext also waits for the launched connect coroutine, so the result returns only after
    // connect finishes.
    job.await()
}

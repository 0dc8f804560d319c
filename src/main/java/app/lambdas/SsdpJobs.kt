package app.lambdas

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import ssdp.SsdpDevice
import app.lambdas.start as search

/**
 * SsdpService's receive job: runs the SSDP client's search, which puts every datagram into the
 * service's packet channel.
 */
class ServiceStarter(
    private val service: SsdpService,
    private val context: Context,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        service.search(context.applicationContext)
    }
}

/**
 * SsdpService's notify job: parses the datagrams of the packet channel and hands each device
 * found to the service's listener.
 */
class ConnectionState(
    private val service: SsdpService,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope) {
        registerListener(service.listener, LambdaDispatch(0, scope, service) as (SsdpDevice) -> Unit)
    }
}

package remoteconfig

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The block that AndroidTvRemoteDevice runs on the IO dispatcher to open a link on the TV.
 */
class ConnectCoroutine(
    private val presenter: ConnectionPresenter,
    private val serviceName: String,
    private val resultCallback: ResultCallback,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        presenter.connectCoroutine(serviceName, resultCallback)
    }
}

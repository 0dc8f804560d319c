package app.jalvovio

import app.callbacks.ConnectingToDevice
import app.callbacks.ConnectionFailed
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * Fails a connection attempt that is still connecting after timeoutMillis; a report from the
 * adapter cancels it first through the view model's timerJob.
 */
class TimeoutCoroutine(
    private val timeoutMillis: Long,
    private val viewModel: SmartOnlineViewModel,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        delay(timeoutMillis)
        if (viewModel.stateLiveData.value is ConnectingToDevice) {
            val failed = ConnectionFailed()
            failed.reason = Exception("The device did not answer in ${timeoutMillis / 1000} s")
            viewModel.stateLiveData.postValue(failed)
        }
    }
}

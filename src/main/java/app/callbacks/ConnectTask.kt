package app.callbacks

import app.device.connect.ConnectionViewModel
import com.bravovik.remotefortoshiba.App
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Connects the adapter to the saved device; the adapter reports the outcome on its liveState.
 */
class ConnectTask(
    private val adapter: BaseViewModel,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val device = App.savedDevice ?: return
        val context = adapter.context ?: return
        (adapter as? ConnectionViewModel)?.connectDevice(context, device)
    }
}

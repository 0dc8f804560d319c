package app.jalvovio

import android.app.Activity
import app.callbacks.BaseViewModel
import app.device.connect.ConnectionViewModel
import app.callbacks.ConnectingToDevice
import com.bravovik.remotefortoshiba.App
import com.bravovik.remotefortoshiba.onlinecontainer.types.smart.SmartOnlineContainerActivity
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun connectCoroutine(viewModel: BaseViewModel, activity: Activity) {
    (viewModel as ConnectionViewModel).connector?.fetchCastState()
    // Navigation is UI work, so it switches to Main.
    withContext(Dispatchers.Main) {
        NavigateHomeCoroutine(activity, null).invoke(this, null)
    }
}

/**
 * Reconnects the current adapter to the saved device: the screen shows the device as connecting,
 * a timer fails the attempt if the adapter reports nothing in time, and the device is woken first
 * when wakeFirst is set.
 */
class ConnectCoroutine(
    private val viewModel: SmartOnlineViewModel,
    private val wakeFirst: Boolean,
    private val activity: SmartOnlineContainerActivity,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val adapter = SmartOnlineViewModel.currentConnection()
        val device = App.savedDevice
        // Without an adapter or a device there is nothing to reconnect to.
        if (adapter == null || device == null) {
            activity.navigateToRemoteSelect()
            return
        }
        viewModel.stateLiveData.value = ConnectingToDevice().also { it.device1 = device }
        viewModel.timerJob?.cancel(null)
        com.bumptech.glide.c.Q(scope, null, TimerCoroutine(CONNECT_TIMEOUT_MS, viewModel, null), 3)
        viewModelScopeCoroutine(wakeFirst, adapter, device, activity, viewModel)
    }

    companion object {
        const val CONNECT_TIMEOUT_MS = 30_000L
    }
}

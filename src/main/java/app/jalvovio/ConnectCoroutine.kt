package app.jalvovio

import android.app.Activity
import app.callbacks.BaseViewModel
import app.device.connect.ConnectionViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun connectCoroutine(viewModel: BaseViewModel, activity: Activity) {
    (viewModel as ConnectionViewModel).connector?.fetchCastState()
    // Navigation is UI work, so it switches to Main.
    withContext(Dispatchers.Main) {
        NavigateHomeCoroutine(activity).invoke()
    }
}

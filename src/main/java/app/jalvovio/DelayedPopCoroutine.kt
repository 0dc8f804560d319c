package app.jalvovio

import app.callbacks.ConnectingToDevice
import app.ui2.ChildLaunchCoroutine
import app.view.ConnectionStatusView
import com.bravovik.remotefortoshiba.onlinecontainer.types.smart.SmartOnlineContainerActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

internal suspend fun delayedPopCoroutine(activity: SmartOnlineContainerActivity) {
    withContext(Dispatchers.Main) {
        ChildLaunchCoroutine(activity).invoke()
    }

    val popup = ConnectionStatusView(activity)
    popup.setCallback(ErrorTask(activity))

    println("Waiting a bit before popping anything...")
    // Wait 2.5 seconds first; the popup appears only if still connecting, no reload is pending and
    // the activity is alive.
    delay(2500)
    println("Checking if to pop...")

    if (activity.viewModel.stateLiveData.value is ConnectingToDevice &&
        !activity.needsReload &&
        !activity.isDestroyed
    ) {
        com.google.android.recaptcha.internal.a.r(activity, popup, false, true, 2)
    } else {
        println("No popping!")
    }
}

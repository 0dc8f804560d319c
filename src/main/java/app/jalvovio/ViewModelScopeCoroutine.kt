/*
 * Optionally wakes the saved device, then contacts it on the IO dispatcher.
 */
package app.jalvovio

import android.content.Context
import androidx.lifecycle.viewModelScope
import app.callbacks.BaseViewModel
import app.callbacks.ContactDeviceSuspendLambda
import app.device.connect.ConnectionViewModel
import app.wol.WakeOnLan
import com.bravovik.remotefortoshiba.adapters.smart.devices.saveddevices.SavedContactableDevice
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal  suspend fun viewModelScopeCoroutine(
    demoMode : Boolean,
    abbCopy : BaseViewModel,
    device : SavedContactableDevice,
    activity: Context,
    viewModel : SmartOnlineViewModel
) {
    // ConnectCoroutine passes its wakeFirst flag here; the device is woken only when the flag is
    // set and abbCopy is a ConnectionViewModel, and is skipped silently otherwise.
    if (demoMode) {
        if (abbCopy is ConnectionViewModel) {
            WakeOnLan.instance.wakeDevice(abbCopy, device, null)
        }
    }
    // The view model's own scope is handed to the contact lambda, not the scope of the IO block.
    val scope = viewModel.viewModelScope
    withContext(Dispatchers.IO) {

        // Runs on IO with the block's scope as its receiver.
        ContactDeviceSuspendLambda(
            abbCopy,
            activity,
            scope,
            device
        )(this)
    }
}

/*
 * Sets up the view model with the given context and scope, posts the initializing state, then
 * suspends while the device contact task runs on the IO dispatcher.
 */
package app.callbacks

import android.content.Context
import com.bravovik.remotefortoshiba.adapters.smart.devices.ContactableDevice
import app.device.connect.ConnectionViewModel
import connection.ContactDeviceTask
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Prepares [holder] and contacts [device] on the IO dispatcher.
 */
class ContactDeviceSuspendLambda(
    val holder: BaseViewModel,
    val context: Context,
    val scope: CoroutineScope,
    val device: ContactableDevice,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(receiverScope: CoroutineScope) {
        holder.init(context, scope)
        // Posted before contacting, so observers see the initializing state first.
        holder.liveState.postValue(InitializingState.INSTANCE)
        withContext(Dispatchers.IO, ContactDeviceTask(holder as ConnectionViewModel, context, device))
    }
}

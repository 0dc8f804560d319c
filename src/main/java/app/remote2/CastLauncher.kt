/*
 * Resolves a cast adapter for the device by running RemoteSelectCoroutine on the IO dispatcher. If
 * none comes back, it marks the view's select adapter as attached and returns. Otherwise
 * CastHelper gets the data and the adapter, and the view binds the device.
 */
package app.remote2

import kotlinx.coroutines.Dispatchers
import androidx.appcompat.app.AppCompatActivity
import casting.CastHelper
import devices.CastAdapter
import remotes.RemoteDevice
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

suspend fun launchCast(
    view: RemoteSelectView,
    device: RemoteDevice,
    data: ByteArray,
    activity: AppCompatActivity,
) {
    var adapter: CastAdapter? =
        withContext(Dispatchers.IO, RemoteSelectCoroutine(activity, device, null) as suspend CoroutineScope.() -> CastAdapter?)

    if (adapter == null) {
        val holder = view.getRemoteSelectAdapter()
        holder?.attached = true
        return
    }

    CastHelper.attachData(device, data, adapter)
    view.bindRemote(device)
}

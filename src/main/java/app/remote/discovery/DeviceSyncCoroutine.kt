package app.remote.discovery

import androidx.appcompat.app.AppCompatActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext

internal suspend fun CoroutineScope.deviceSyncCoroutine(
    controller: DiscoveryController,
    host: AppCompatActivity
) {
    // start the discovery
    withContext(Dispatchers.Main) {
        controller.startSearch(host)
    }
    // Stop before syncing if the scope was cancelled or the search was stopped while discovery was
    // starting.
    if (!isActive || controller.searchStopped) return

    // start host-adapter sync
    for (device in controller.adapterStates!!.keys) {
        // Devices sync one after another on IO; cancellation is only noticed between devices.
        if (!isActive) return
        val session = BaseSession(this, controller, device)
        withContext(Dispatchers.IO) {
            device.sync(session, host)
        }
    }
}

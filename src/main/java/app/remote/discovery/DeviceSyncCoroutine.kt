/*
 * Runs a discovery pass: it first starts the search on the main thread. Unless the coroutine was
 * cancelled or the controller reports the search stopped, it then walks each device key of the
 * controller's adapter-state map one after another, marks it SEARCHING and runs its discoverer on
 * the IO dispatcher.
 */
package app.remote.discovery

import androidx.appcompat.app.AppCompatActivity
import app.remote.discovery.SearchCallback as BaseSession
import app.remote.discovery.SearchController as DiscoveryController
import discovery.DiscovererRun
import discovery.DiscoveryService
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
        (SearchStarter(controller, host, null) as suspend CoroutineScope.() -> Unit)(this)
    }
    if (!isActive || controller.searchStopped) return

    // start host-adapter sync
    for (device in controller.adapterStates!!.keys.map { it as DiscoveryService }) {
        // Checked before each device, so a cancellation during one device's run stops the loop
        // before the next device is marked.
        if (!isActive) return
        val session = BaseSession(this, controller, device)
        controller.adapterStates!![device] = SearchState.SEARCHING
        withContext(Dispatchers.IO) {
            DiscovererRun(device, session, host)(this)
        }
    }
}

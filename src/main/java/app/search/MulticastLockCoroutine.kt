/*
 * Creates the manager's Wi-Fi multicast lock on first use, acquires it and then starts the
 * discoverers; DiscoveryRetryCoroutine releases it when the attempts run out.
 */
package app.search

import android.content.Context
import android.net.wifi.WifiManager

class MulticastLockCoroutine(
    private val manager: DiscoveryManager,
    private val context: Context
) {
    suspend fun run() {
        if (manager.multicastLock == null) {
            val wifiManager = context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
            manager.multicastLock = wifiManager.createMulticastLock("ServiceDiscoveryLock")?.apply {
                // Because the lock is reference counted, each acquire needs its own release.
                setReferenceCounted(true)
            }
        }
        manager.multicastLock!!.acquire()

        manager.startDiscoverers()
    }
}

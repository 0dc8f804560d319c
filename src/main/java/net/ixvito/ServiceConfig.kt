package net.ixvito

import android.content.Context
import android.net.nsd.NsdManager
import discovery.DiscoveryService

/**
 * NSD (mDNS) discoverer: browses each of serviceTypes through its ServiceDiscovery, which
 * resolves the services found and reports them to the listener.
 */
class ServiceConfig : DiscoveryService() {
    override var timeoutMillis: Long = 0
    @JvmField var discovery: ServiceDiscovery? = null
    @JvmField var serviceTypes: List<String> = emptyList()

    override suspend fun start(context: Context) {
        val discovery = discovery ?: return
        val nsdManager = context.applicationContext.getSystemService(Context.NSD_SERVICE) as NsdManager
        discovery.nsdManager = nsdManager
        discovery.resolveListener = ResolveCallback(discovery)
        discovery.pendingServices.clear()
        discovery.failureCount.set(0)
        discovery.attemptCount.set(serviceTypes.size)
        discovery.resolving.set(false)
        discovery.running.set(true)
        discovery.searching.set(true)
        for (serviceType in serviceTypes) {
            val discoveryListener = DiscoveryCallback(discovery)
            discovery.activeListeners.add(discoveryListener)
            nsdManager.discoverServices(serviceType, NsdManager.PROTOCOL_DNS_SD, discoveryListener)
        }
    }

    override fun stop() {
        discovery?.stopDiscovery()
        running = false
        callback?.onDiscovererChanged(this)
    }
}

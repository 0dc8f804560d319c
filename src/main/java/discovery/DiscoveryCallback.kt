package discovery

/**
 * Listener of a DiscoveryService.
 */
interface DiscoveryCallback {
    fun onServiceAdded(service: PlaceholderSource)

    /**
     * The discoverer started or stopped; its active flag tells which.
     */
    fun onDiscovererChanged(discoverer: DiscoveryService)
}

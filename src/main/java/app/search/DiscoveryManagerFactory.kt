/*
 * Each invocation returns a new DiscoveryManager and keeps no instance.
 */
package app.search

object DiscoveryManagerFactory : () -> DiscoveryManager {
    override fun invoke(): DiscoveryManager {
        return DiscoveryManager()
    }
}

package discovery

import service.ServiceType

/**
 * A service found on the local network by one of the discoverers (NSD or SSDP): its name, the
 * address it answered from and the identifier that tells it apart from other services.
 */
abstract class PlaceholderSource(
    @JvmField val name: String,
    @JvmField val ip: String,
    @JvmField val identifier: String,
    @JvmField val type: ServiceType
) {

    /**
     * MAC addresses the service announced, kept for Wake-on-LAN; null when it gave none.
     */
    abstract fun macAddresses(): List<String>?

    /** The address the service answered from (ip). */
    val address: String
        get() = ip

    companion object {
        private val uuidPattern = Regex("uuid:([^:]+)")

        /**
         * "uuid:1234-abcd::urn:schemas-upnp-org:device:MediaRenderer:1" gives "1234-abcd"; null
         * when the identifier holds no uuid.
         */
        @JvmStatic
        fun stripUuid(identifier: String): String? =
            uuidPattern.find(identifier)?.groupValues?.get(1)
    }
}

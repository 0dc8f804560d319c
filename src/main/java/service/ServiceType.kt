package service

/**
 * How a service was found on the network: NSD (mDNS) browsing or an SSDP search.
 */
enum class ServiceType {
    NSD,
    SSDP_SCAN
}

package remoteconfig

/**
 * The Android TV connection types, tried in this order unless the last one that connected is saved.
 */
enum class ClientConfig {
    POLO,
    GTV1_0,
}

typealias RemoteSession = ClientConfig

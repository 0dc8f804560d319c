package com.google.gms.connection.connectiontypes.googletv.connection.pairing

/**
 * Where a TV listens: the remote port and the pairing port, and the service name sent when pairing.
 * ConfigLoader fills it from the connection configuration.
 */
class GTVPairingBundle private constructor() {

    @Volatile
    var remotePort: Int = 6466

    @Volatile
    var port: Int = 6467

    @Volatile
    var serviceName: String = "androidtvremote"

    companion object {
        private val instance = GTVPairingBundle()

        @JvmStatic
        fun getInstance(): GTVPairingBundle = instance
    }
}

package remoteconfig

import app.util.HostOverrides
import com.google.gms.connection.connectiontypes.googletv.connection.pairing.GTVPairingBundle

/**
 * Reads the connection configuration (document gtv/connection: "c" remote_port and pairing_port,
 * "m" service_name) into GTVPairingBundle; the ports go through HostOverrides.
 */
object ConfigLoader {

    /**
     * Returns null when the configuration was read, else the error.
     */
    suspend fun load(store: ConfigStore): Exception? = try {
        val bundle = GTVPairingBundle.getInstance()
        bundle.remotePort = HostOverrides.port(store.getConfigString("remote_port").toInt())
        bundle.port = HostOverrides.port(store.getConfigString("pairing_port").toInt())
        bundle.serviceName = store.getMetaString("service_name")
        null
    } catch (e: Exception) {
        e
    }
}

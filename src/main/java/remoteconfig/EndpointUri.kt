package remoteconfig

import java.net.URI

/**
 * Address of a TV connection: tcp://host:port, or bt://MAC for Bluetooth.
 */
class EndpointUri(private val value: URI) {

    fun uri(): URI = value

    fun asString(): String = value.toString()

    override fun toString(): String = asString()
}

package app.command

import app.cast.AndroidTvRemoteDevice
import app.connection.ConnectionAction
import app.connection2.ServiceApi
import app.device.connect.ConnectionViewModel
import connection.VoiceConnection

/**
 * Connection mode of a Google TV connection: voice goes to the TV through its connector.
 */
class ResourceProvider(private val viewModel: ConnectionViewModel) : ConnectionAction, VoiceSession {

    /**
     * The connector of the view model's Android TV device, if it has one.
     */
    fun getServiceApi(): ServiceApi? {
        val device = viewModel.connector as? AndroidTvRemoteDevice ?: return null
        return device.session.connectionManager.connector
    }

    override fun connection(): VoiceConnection? {
        val api = getServiceApi() ?: return null
        return object : VoiceConnection {
            override fun sendVoiceCommandPacket(packet: ByteArray) {
                api.writeBytes(packet)
            }
        }
    }
}

package connection

/**
 * The TV connection that takes the mic's audio, one packet at a time.
 */
interface VoiceConnection {
    fun sendVoiceCommandPacket(packet: ByteArray)
}

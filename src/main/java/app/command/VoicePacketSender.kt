/*
 * A bound function reference that forwards a voice command packet to its VoiceConnection receiver.
 */
package app.command

import connection.VoiceConnection
import kotlin.jvm.internal.FunctionReferenceImpl

class VoicePacketSender(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), (Any?) -> Any? {

    /**
     * The argument must be a ByteArray and the receiver a VoiceConnection, or the casts throw; the
     * result is always Unit.
     */
    override fun invoke(p0: Any?): Any? {
        val packet = p0 as ByteArray
        (this.receiver as VoiceConnection).sendVoiceCommandPacket(packet)
        return Unit
    }
}

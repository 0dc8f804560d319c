package M5

import java.nio.ByteBuffer
import java.util.Optional

/**
 * The bytes of a message payload.
 */
object ByteUtils {

    /**
     * An absent payload gives an empty array. The buffer's position is left as it was.
     */
    @JvmStatic
    fun toBytes(payload: Optional<ByteBuffer>): ByteArray {
        val buffer = payload.orElse(null)?.duplicate() ?: return ByteArray(0)
        val bytes = ByteArray(buffer.remaining())
        buffer.get(bytes)
        return bytes
    }
}

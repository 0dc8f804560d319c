package arrays

/**
 * Byte-array helpers of the voice stream.
 */
object ArrayUtils {
    /** The bytes of first followed by those of second. */
    @JvmStatic
    fun plus(first: ByteArray, second: ByteArray): ByteArray = first + second
}

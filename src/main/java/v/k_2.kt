package v

import java.security.MessageDigest

/** Adds an option's value to the cache key of an image load. */
interface k_2 {
    fun d(keyBytes: ByteArray, value: Any?, digest: MessageDigest)
}

package com.bumptech.glide

/** Internal-consistency check of the sync code. */
object SharedHelpers {

    /** Throws when condition is false; the message is format filled with args. */
    @JvmStatic
    fun hardAssert(condition: Boolean, format: String, vararg args: Any?) {
        if (!condition) throw AssertionError("INTERNAL ASSERTION FAILED: " + String.format(format, *args))
    }
}

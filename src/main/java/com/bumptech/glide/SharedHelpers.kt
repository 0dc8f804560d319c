package com.bumptech.glide

/** Internal-consistency check of the sync code. */
object SharedHelpers {

    /** Throws when condition is false; the message is format filled with args. */
    @JvmStatic
    fun hardAssert(condition: Boolean, format: String, vararg args: Any?) {
        if (!condition) throw AssertionError("INTERNAL ASSERTION FAILED: " + String.format(format, *args))
    }

    /** Fades view out; the same as [f_2.p] (mask bits 0 duration = 300, 1 no end action, 2 end visibility GONE). */
    @JvmStatic
    fun animateView(endVisibility: Int, mask: Int, duration: Long, view: android.view.View, endAction: Runnable?) =
        f_2.p(endVisibility, mask, duration, view, endAction)
}

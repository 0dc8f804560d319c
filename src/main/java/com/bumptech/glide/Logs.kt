package com.bumptech.glide

/** The sync code's log call; the same as [c.t]. */
object Logs {

    /** Logs a formatted message: level 1 debug, 2 warning, anything higher error. */
    @JvmStatic
    fun log(level: Int, tag: String, format: String, vararg args: Any?) = c.t(level, tag, format, *args)
}

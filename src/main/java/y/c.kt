package y

import android.graphics.Bitmap

/** Source of bitmaps for image decoding: hands them out, takes them back and trims what it keeps. */
interface c {
    /** Takes back a bitmap that is no longer shown. */
    fun a(bitmap: Bitmap)

    /** A bitmap of this size and config with cleared pixels. */
    fun c(width: Int, height: Int, config: Bitmap.Config): Bitmap

    /** A bitmap of this size and config whose pixels may hold old content. */
    fun e(width: Int, height: Int, config: Bitmap.Config): Bitmap

    /** Frees memory for the given trim level. */
    fun g(level: Int)

    /** Frees all memory it keeps. */
    fun j()
}

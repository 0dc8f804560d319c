package app.options

import java.io.Serializable

/** Music of a slideshow: the downloaded track file, or none. */
class SlideshowOptions(@JvmField val musicFilePath: String?) : Serializable

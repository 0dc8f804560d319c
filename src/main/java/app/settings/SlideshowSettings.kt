package app.settings

import java.io.Serializable

/** Video settings of a slideshow: frame size, frames per second and bitrate. */
class SlideshowSettings(
    @JvmField val width: Int,
    @JvmField val height: Int,
    @JvmField val frameRate: Float,
    @JvmField val bitrate: Int,
) : Serializable

package app.quality

import android.util.Size
import java.io.Serializable

/**
 * A choice of the slideshow video quality: title, description and icon resources, frames per
 * second, bitrate and frame size.
 */
class VideoQualityEntry(
    @JvmField val titleRes: Int,
    @JvmField val descriptionRes: Int,
    @JvmField val iconRes: Int,
    @JvmField val frameRate: Float,
    @JvmField val bitrate: Int,
    size: Size,
) : Serializable {
    @JvmField val width: Int = size.width
    @JvmField val height: Int = size.height
}

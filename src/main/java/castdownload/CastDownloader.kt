package castdownload

/**
 * Downloads a slideshow's music track for casting; listener is the screen that asked for it.
 */
class CastDownloader(@JvmField var listener: Any?)

package app.requests

/** Running downloads of slideshow music tracks, by file name, so a download can be cancelled. */
object RequestRegistry {
    @JvmField
    val requests = HashMap<String, Any>()
}

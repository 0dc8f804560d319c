package downloads

/**
 * The downloads under way, by request id.
 */
object DownloadRegistry {
    @JvmField
    val pending = HashMap<String, Any?>()
}

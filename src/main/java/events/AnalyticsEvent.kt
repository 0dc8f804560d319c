package events

/**
 * The named events the app records.
 */
enum class AnalyticsEvent {
    CAST_TRACK_DOWNLOAD;

    fun eventName(): String = name.lowercase()
}

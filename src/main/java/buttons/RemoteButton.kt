package buttons

/**
 * Buttons picked by their view tag (0 to 6, in this order).
 */
enum class RemoteButton {
    SELECT,
    BACK,
    HOME,
    END,
    START,
    REWIND,
    FASTFORWARD,
}

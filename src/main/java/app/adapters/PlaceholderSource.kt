package app.adapters

/**
 * Which apps list a placeholder icon is for: the list of all apps or the recent apps.
 */
enum class PlaceholderSource {
    PRIMARY,
    SECONDARY,
}

package remoteconfig

/**
 * The Android TV remote's shortcut keys the touch pad's strip offers ("general_<name>").
 */
enum class AppCategory {
    HOME,
    SETTINGS,
    SEARCH,
    TV,
}

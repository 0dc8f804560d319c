package app.network

/**
 * The Vidaa remote's shortcut keys the touch pad's strip offers ("general_<name>").
 */
enum class KeyCategory {
    HOME,
    MENU,
    SETTINGS,
    INFO,
}

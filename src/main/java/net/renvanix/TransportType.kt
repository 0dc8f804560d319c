package net.renvanix

/**
 * The main screen that was open last (prefs last_opened_main_vc), which the startup reopens.
 */
enum class TransportType {
    REMOTE_SELECT,
    SEARCH,
    ONLINE_CONTAINER,
    ONLINE_CONTAINER_IR,
    ONLINE_CONTAINER_INPUT,
}

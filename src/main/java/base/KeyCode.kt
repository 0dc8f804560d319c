package base

/**
 * The remote keys a command request can press; the part of a name after its last underscore is
 * the request's key, and the whole name, lower case, is the key of the remote's key map.
 */
enum class KeyCode {
    GENERAL_POWER,
    NAVIGATION_UP,
    NAVIGATION_DOWN,
    NAVIGATION_LEFT,
    NAVIGATION_RIGHT,
    NAVIGATION_SELECT,
    GENERAL_BACK,
    GENERAL_HOME,
    GENERAL_MENU,
    GENERAL_SETTINGS,
    VOLUME_MUTE,
    MEDIA_PLAY,
    MEDIA_PAUSE,
    MEDIA_STOP,
}

package settings

/**
 * Which screen opened the settings (extra sender_tag): remote select 0, search 1, a remote screen 2.
 */
enum class SettingsSender(val tag: Int) {
    REMOTE_SELECT(0),
    SEARCH(1),
    REMOTE(2);

    companion object {
        @JvmStatic
        fun fromTag(tag: Int): SettingsSender? = values().firstOrNull { it.tag == tag }
    }
}

package remotes

/**
 * The category of a bundled remote (attribute category in remotes/remotes_map.xml): a network TV
 * remote (SMART), an infrared remote of another device (IR), or an infrared TV remote, which also
 * serves the TV-only keys of the other IR remotes (EXTERNAL_TV).
 */
enum class RemoteCategory {
    SMART,
    IR,
    EXTERNAL_TV;

    companion object {
        @JvmStatic
        fun fromName(name: String): RemoteCategory? = values().firstOrNull { it.name == name }
    }
}

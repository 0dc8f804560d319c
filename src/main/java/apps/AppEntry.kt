package apps

import java.io.Serializable

/**
 * A TV app (or input) the adapter can open: its name, the id the TV launches it by, the name it was
 * saved under among the recent apps, and its icon's URL.
 */
class AppEntry(
    @JvmField var name: String = "",
    @JvmField var id: String? = null,
    @JvmField var appName: String? = null,
    @JvmField var iconUrl: String? = null,
) : Serializable {

    companion object {
        @JvmStatic
        fun copyOf(entry: AppEntry): AppEntry = AppEntry(entry.name, entry.id, entry.appName, entry.iconUrl)
    }
}

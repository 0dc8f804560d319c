package app.stats

import android.os.LocaleList
import java.util.Locale

/**
 * LocaleList helpers (API 24+) for a context that is given its own locale.
 */
object LocaleListHelper {

    /**
     * Brings the default LocaleList in line with Locale.getDefault, which the caller has just
     * changed, so both report the app's language first.
     */
    @JvmStatic
    fun ensureInitialized() {
        val default = Locale.getDefault()
        if (LocaleList.getDefault().get(0) != default) {
            LocaleList.setDefault(LocaleList(default))
        }
    }

    @JvmStatic
    fun toLocaleList(locales: Array<Locale>): LocaleList = LocaleList(*locales)
}

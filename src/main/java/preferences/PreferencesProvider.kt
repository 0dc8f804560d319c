package preferences

import android.content.SharedPreferences
import prefs.appPreferences

object PreferencesProvider {

    @JvmStatic
    fun getPreferences(): SharedPreferences = appPreferences()
}

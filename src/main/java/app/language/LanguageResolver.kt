package app.language

import android.content.Context
import app.util.AppHelper
import com.bravovik.remotefortoshiba.R

/**
 * The languages the app offers (res arrays language_codes / language_labels) and the one chosen
 * in settings (prefs current_language_used; none means the system's).
 */
object LanguageResolver {

    @JvmStatic
    fun availableLanguages(context: Context): ArrayList<LanguageInfo> {
        val codes = context.resources.getStringArray(R.array.language_codes)
        val labels = context.resources.getStringArray(R.array.language_labels)
        val list = ArrayList<LanguageInfo>()
        for (i in codes.indices) list.add(LanguageInfo(codes[i], labels[i]))
        return list
    }

    @JvmStatic
    fun resolve(context: Context): LanguageInfo? {
        val code = AppHelper.getPreferences().getString("current_language_used", null) ?: return null
        return availableLanguages(context).firstOrNull { it.code == code }
    }
}

package strings

import android.content.Context
import android.content.res.Configuration
import app.ui.locale.LocaleActivity
import java.util.Locale

/**
 * The string [resId] in the language chosen in the app's settings, or in the context's own when
 * none is chosen.
 */
fun Context.localizedString(resId: Int): String {
    val language = LocaleActivity.language ?: return getString(resId)
    val configuration = Configuration(resources.configuration)
    configuration.setLocale(Locale(language))
    return createConfigurationContext(configuration).getString(resId)
}

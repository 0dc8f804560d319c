package app.util

import adconfig.AdConfig
import app.prefs.PrefsStore

/**
 * Shortcuts to the app-wide preferences and ads settings.
 */
object AppGlobals {
    @JvmStatic
    fun preferences(): PrefsStore = AppHelper.getPreferences()

    @JvmStatic
    fun adsManager(): AdConfig = AdConfig.getInstance()
}

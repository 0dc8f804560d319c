package adconfig

import app.util.AppHelper

/**
 * Whether ads may be shown: not once the remove-ads product is bought.
 */
class AdConfig private constructor() {

    fun shouldShowAds(): Boolean = !AppHelper.getPreferences().prefs.getBoolean("is_no_ads_purchased", false)

    companion object {
        private val instance = AdConfig()

        @JvmStatic
        fun getInstance(): AdConfig = instance
    }
}

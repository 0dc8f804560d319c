package adids

import ads.AdBanner
import app.util.AppHelper

/**
 * Ad unit ids read from main/ads.xml at startup.
 */
object AdIds {
    @JvmStatic
    fun idOf(banner: AdBanner): String = AppHelper.getPreferences().getString("ADS_" + banner.name, "") ?: ""
}

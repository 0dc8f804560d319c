package ads

import adconfig.AdConfig

/** Whether ads may be shown (not once the remove-ads product is bought; see AdConfig). */
class AdsAvailability private constructor() {

    fun canShowAds(): Boolean = AdConfig.getInstance().shouldShowAds()

    companion object {
        private val instance = AdsAvailability()

        @JvmStatic
        fun getInstance(): AdsAvailability = instance
    }
}

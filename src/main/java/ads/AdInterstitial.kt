package ads

/**
 * The interstitial placements; main/ads.xml gives each one's ad unit id, stored in prefs as
 * ADS_<name>.
 */
enum class AdInterstitial {
    inter_regular,
}

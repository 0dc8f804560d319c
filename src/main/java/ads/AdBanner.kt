package ads

/**
 * The banner placements; main/ads.xml gives each one's ad unit id, stored in prefs as ADS_<name>.
 */
enum class AdBanner {
    banner_remote_select,
    banner_search,
    banner_learn_more,
}

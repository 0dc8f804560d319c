package ads

/**
 * The "data" entries of main/ads.xml. The shipped file has none, so no name is valid yet.
 */
enum class AdData

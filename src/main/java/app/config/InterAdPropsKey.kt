package app.config

/**
 * The Remote Config keys holding the least and the most seconds before a container screen's first
 * interstitial.
 */
class InterAdPropsKey(val minSecsKey: String, val maxSecsKey: String)

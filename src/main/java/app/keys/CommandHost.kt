package app.keys

/**
 * The screen an AdsHelper asks before showing an interstitial.
 */
interface CommandHost {
    fun isReadyForInterstitial(): Boolean
}

package s7

import android.app.Activity
import app.config.InterAdPropsKey
import app.keys.CommandHost
import app.util.AdLoader
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.InterstitialAd
import kotlin.random.Random

/**
 * Times and shows a container screen's interstitials. The first one is due a random number of
 * seconds after the screen starts, between the two Remote Config values of the screen's keys; it is
 * shown only when loaded and when the host is ready for it.
 */
class AdsHelper(
    private val activity: Activity,
    private val host: CommandHost,
    private val adUnitId: String,
    config: InterAdPropsKey,
) {
    /** When the next interstitial is due, in milliseconds since the epoch. */
    var adTimestamp: Long

    private var interstitial: InterstitialAd? = null

    private val intervalMs: Long

    init {
        val minSecs = AdLoader.getRemoteConfig().getLong(config.minSecsKey)
        val maxSecs = AdLoader.getRemoteConfig().getLong(config.maxSecsKey)
        val delaySecs = if (maxSecs > minSecs) Random.nextLong(minSecs, maxSecs + 1) else minSecs
        intervalMs = delaySecs * 1000L
        adTimestamp = System.currentTimeMillis() + intervalMs
        load()
    }

    private fun load() {
        val ad = InterstitialAd(activity)
        ad.adUnitId = adUnitId
        ad.adListener = object : AdListener() {
            override fun onAdClosed() {
                // the next one is loaded as soon as this one is gone
                load()
            }
        }
        ad.loadAd(AdRequest.Builder().build())
        interstitial = ad
    }

    /**
     * Shows the loaded interstitial when dueAt has passed and the host is ready; the next one is
     * then due as long after as the first was after the start.
     */
    fun showInterstitialAd(dueAt: Long) {
        val now = System.currentTimeMillis()
        if (now < dueAt) return
        val ad = interstitial ?: return
        if (!ad.isLoaded || !host.isReadyForInterstitial()) return
        ad.show()
        adTimestamp = now + intervalMs
    }

    /** Shows the interstitial if it is due. */
    fun maybeShow() = showInterstitialAd(adTimestamp)

    companion object {
        /** Subtracted from adTimestamp to show an interstitial now, whenever the next one was due. */
        const val TIMESTAMP_OFFSET = 86_400_000L
    }
}

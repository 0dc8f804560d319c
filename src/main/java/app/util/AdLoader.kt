package app.util

import android.app.Activity
import android.graphics.Paint
import android.graphics.Typeface
import android.view.ViewGroup
import android.widget.FrameLayout
import app.remoteconfig.RemoteConfigHelper
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import receivers.ReceiverHolder

/**
 * App-wide access to the remote config, the banner loader, the headset receiver and the key codes
 * of the remote in use.
 */
object AdLoader {

    private val remoteConfig = RemoteConfigHelper()

    @JvmStatic
    fun instance(): AdLoader = this

    @JvmStatic
    fun getInstance(): RemoteConfigHelper = remoteConfig

    @JvmStatic
    fun getRemoteConfig(): RemoteConfigHelper = remoteConfig

    /**
     * Sets the remote config up with its defaults, then fetches and activates it; the callback gets
     * true only when all of that succeeded.
     */
    fun load(callback: (Any?) -> Any) {
        if (remoteConfig.config == null) {
            remoteConfig.config = RemoteConfigHelper.setupDefaults()
        }
        remoteConfig.fetch(callback)
    }

    @JvmStatic
    fun getHeadsetReceiver(): ReceiverHolder = ReceiverHolder.instance()

    /**
     * The codes of the remote in use, by key name; an empty code means the remote has no such key.
     */
    @JvmStatic
    fun getKeyCodes(): HashMap<String, String>? = AppHelper.getPreferences().getMap("last_used_remote_map")

    /**
     * Sets [typeface] on [paint], faking the bold or italic that the paint's old typeface had and
     * the new one lacks.
     */
    @JvmStatic
    fun applyTypeface(paint: Paint, typeface: Typeface) {
        val oldStyle = paint.typeface?.style ?: 0
        val fake = oldStyle and typeface.style.inv()
        if (fake and Typeface.BOLD != 0) {
            paint.isFakeBoldText = true
        }
        if (fake and Typeface.ITALIC != 0) {
            paint.textSkewX = -0.25f
        }
        paint.typeface = typeface
    }

    /**
     * Adds a banner for [adId] to [container] and starts loading it. [heightRes], when given, is the
     * dimen the container keeps while the banner loads.
     */
    @JvmStatic
    @JvmOverloads
    fun loadBanner(activity: Activity, container: ViewGroup, adId: String, options: Any? = null, heightRes: Int = 0): AdView {
        val adView = AdView(activity)
        adView.adUnitId = adId
        adView.adSize = AdSize.BANNER
        if (heightRes != 0) {
            container.minimumHeight = activity.resources.getDimensionPixelSize(heightRes)
        }
        container.removeAllViews()
        container.addView(adView, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        adView.loadAd(AdRequest.Builder().build())
        return adView
    }
}

package ads

import android.app.Activity
import android.widget.FrameLayout
import androidx.annotation.DimenRes
import app.util.AdLoader
import com.google.android.gms.ads.AdView

/** Loads a banner into a container that keeps the height [heightRes] while the banner loads. */
object BannerAds {
    @JvmStatic
    fun load(activity: Activity, container: FrameLayout, adUnitId: String, @DimenRes heightRes: Int): AdView =
        AdLoader.loadBanner(activity, container, adUnitId, null, heightRes)
}

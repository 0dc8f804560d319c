package ads

import android.app.Activity
import android.view.ViewGroup
import app.util.AdLoader
import com.google.android.gms.ads.AdView

/** Loads a banner into a screen's ads container (AdLoader.loadBanner in its compiled defaults form). */
object BannerLoader {

    /** [mask] bit 3 leaves [options] out, bit 4 the container height (AdLoader.loadBanner's defaults). */
    @JvmStatic
    fun load(activity: Activity, container: ViewGroup, adId: String, options: Any?, mask: Int): AdView =
        AdLoader.loadBanner(activity, container, adId, if (mask and 8 != 0) null else options)
}

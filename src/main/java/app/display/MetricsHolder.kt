package app.display

import android.content.res.Resources
import android.util.DisplayMetrics

/**
 * The screen's display metrics.
 */
object MetricsHolder {
    @JvmStatic
    val screenMetrics: DisplayMetrics
        get() = Resources.getSystem().displayMetrics
}

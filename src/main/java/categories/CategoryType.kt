package categories

import com.bravovik.remotefortoshiba.R

/**
 * The pages of a container screen, picked from the top bar's category list. EXTERNAL_TV is the
 * category of an external TV remote.
 */
enum class CategoryType(val titleRes: Int) {
    REMOTE(R.string.category_remote),
    TOUCH_PAD(R.string.category_touch_pad),
    MEDIA(R.string.category_media),
    APPS(R.string.category_apps),
    CAST(R.string.category_cast),
    EXTERNAL_TV(R.string.category_external_tv),
}

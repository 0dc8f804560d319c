package features

import com.bravovik.remotefortoshiba.R

/**
 * The top-bar actions an adapter offers beside the categories.
 */
enum class FeatureType(val labelRes: Int, val iconRes: Int) {
    POWER(R.string.feature_power, R.drawable.ic_feature_power),
    INPUT(R.string.feature_input, R.drawable.ic_feature_input),
    KEYBOARD(R.string.feature_keyboard, R.drawable.ic_feature_keyboard),
    SETTINGS(R.string.feature_settings, R.drawable.ic_feature_settings),
    TIMER(R.string.feature_timer, R.drawable.ic_feature_timer),
}

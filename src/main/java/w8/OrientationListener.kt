package w8

import android.content.Context
import android.view.OrientationEventListener

/**
 * Keeps [state] up to date with the device's orientation while enabled.
 */
class OrientationListener(context: Context, private val state: OrientationState) : OrientationEventListener(context) {
    override fun onOrientationChanged(orientation: Int) {
        if (orientation != ORIENTATION_UNKNOWN) {
            state.orientation = orientation
        }
    }
}

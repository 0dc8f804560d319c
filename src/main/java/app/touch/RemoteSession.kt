package app.touch

import android.view.View

/**
 * A touch surface that tells single taps from quick repeats: handleTap reads tappedRecently,
 * which is set after each tap and cleared once taps are more than 300 ms apart.
 */
interface RemoteSession {
    var lastTapTime: Long
    var tappedRecently: Boolean
    val contentView: View

    fun handleTap()
}

package tooltip

import android.view.View

/**
 * Posted on the anchor to show a tooltip above it once laid out, offset px from its left edge;
 * views are the anchors of the same show call, target the tooltip, kind is 0.
 */
class TooltipShowRunnable(
    private val popup: TooltipPopup,
    private val anchor: View,
    private val views: Array<View>,
    private val target: TooltipPopup,
    private val seekBar: View,
    private val offset: Int,
    private val kind: Int,
) : Runnable {
    override fun run() {
        target.showAbove(anchor, offset)
    }
}

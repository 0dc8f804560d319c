package dralelia

import com.bravovik.remotefortoshiba.topstrip.top.TopStripView

/**
 * Posted to the strip's list once it is laid out: as many items as fit the list's width at
 * [itemSize] pixels each (at least one) are handed to [apply], which fills the strip.
 */
class ApplyRecycleRunnable(
    val strip: TopStripView,
    val itemSize: Float,
    val apply: (Any?) -> Any?,
) : Runnable {
    override fun run() {
        val width = strip.binding.itemsRV.width
        val count = if (itemSize > 0f) (width / itemSize).toInt() else 0
        apply(maxOf(count, 1))
    }
}

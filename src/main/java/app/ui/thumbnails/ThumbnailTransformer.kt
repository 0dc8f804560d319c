package app.ui.thumbnails

import android.view.View
import com.yarolegovich.discretescrollview.transform.DiscreteScrollItemTransformer
import com.yarolegovich.discretescrollview.transform.Pivot
import kotlin.math.abs
import kotlin.math.min

/**
 * Shrinks and fades the carousel items by their distance from the centre: the centred item has
 * scale [minScale] + [maxMinDiff] and alpha 1, an item one place away or more has scale [minScale]
 * and alpha [minAlpha].
 */
class ThumbnailTransformer : DiscreteScrollItemTransformer {
    var pivotX: Pivot = Pivot(Pivot.AXIS_X, Pivot.PIVOT_CENTER)
    var pivotY: Pivot = Pivot(Pivot.AXIS_Y, Pivot.PIVOT_CENTER)
    var minScale = 0.8f
    var maxMinDiff = 0.2f
    var minAlpha = 1.0f

    override fun transformItem(item: View, position: Float) {
        pivotX.setOn(item)
        pivotY.setOn(item)
        val closeness = 1f - min(abs(position), 1f)
        val scale = minScale + maxMinDiff * closeness
        item.scaleX = scale
        item.scaleY = scale
        item.alpha = minAlpha + (1f - minAlpha) * closeness
    }
}

package animation

import android.animation.ValueAnimator
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable

/**
 * A drawable that shows an animated composition: its animator runs from 0 to 1 and, through
 * AnimationUpdateListener kind 0, moves the root layer to that progress (or only redraws when the
 * layer follows the progress itself, in ENABLED mode).
 */
open class CompositionDrawable : Drawable() {
    var updateMode = UpdateMode.AUTOMATIC
    var rootLayer: Layer? = null
    val valueAnimator = ProgressAnimator()

    init {
        valueAnimator.addUpdateListener(AnimationUpdateListener(this, 0))
    }

    override fun draw(canvas: Canvas) {
        rootLayer?.draw(canvas, bounds.width(), bounds.height())
    }

    override fun setAlpha(alpha: Int) {}

    override fun setColorFilter(colorFilter: ColorFilter?) {}

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT

    /** The top layer of the composition; it draws itself at the progress it was last given. */
    abstract class Layer {
        abstract fun setProgress(progress: Float)
        abstract fun draw(canvas: Canvas, width: Int, height: Int)
    }

    class ProgressAnimator : ValueAnimator() {
        init {
            setFloatValues(0f, 1f)
        }

        /** The progress in 0..1 whichever way the animator runs. */
        fun absoluteValue(): Float = animatedValue as Float
    }
}

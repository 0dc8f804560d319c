/*
 * Supplies oval GradientDrawables, building a new instance on each call so that changing one never
 * affects another. Both companion instances, and any variant value, yield the same drawable.
 */
package app.adapters

import android.graphics.Color
import android.graphics.drawable.GradientDrawable

class StrokedOvalDrawable(@JvmField val variant: Int) : kotlin.jvm.internal.Lambda<Any>(0), () -> Any {

    /**
     * Lets an instance be passed where a () -> Any is expected; it returns createDrawable().
     */
    override fun invoke(): Any = when (variant) {
        0 -> createDrawable()
        else -> createDrawable()
    }

    /**
     * Builds a new oval `GradientDrawable` filled and stroked with the same color.
     */
    fun createDrawable(): GradientDrawable = when (variant) {
        0 -> GradientDrawable().apply {
            shape = GradientDrawable.OVAL
            // All eight radii are zero; GradientDrawable applies corner radii to rectangles, so
            // the oval is unaffected.
            cornerRadii = FloatArray(8) { 0f }
            val color = Color.parseColor("#C8C9D6")
            setColor(color)
            // setStroke takes its width in pixels, so the outline is 1 px at any density.
            setStroke(1, color)
        }

        else -> GradientDrawable().apply {
            shape = GradientDrawable.OVAL
            cornerRadii = FloatArray(8) { 0f }
            val color = Color.parseColor("#C8C9D6")
            setColor(color)
            setStroke(1, color)
        }
    }

    companion object {
        /** Default stroked oval provider */
        @JvmField val DEFAULT_STROKED_OVAL = StrokedOvalDrawable(variant = 0)

        /** Alternative stroked oval provider */
        @JvmField val ALT_STROKED_OVAL = StrokedOvalDrawable(variant = 1)
    }
}

package app.adapters

import android.graphics.Color
import android.graphics.drawable.GradientDrawable

/**
 * Which apps list a placeholder icon is for: the list of all apps or the recent apps. Each makes
 * the drawable its list shows for an app without an icon: a rounded grey tile, lighter for the
 * recent apps.
 */
enum class PlaceholderSource : () -> GradientDrawable {
    PRIMARY,
    SECONDARY;

    override fun invoke(): GradientDrawable = GradientDrawable().apply {
        shape = GradientDrawable.RECTANGLE
        cornerRadius = 24f
        setColor(if (this@PlaceholderSource == PRIMARY) Color.rgb(0x9E, 0x9E, 0x9E) else Color.rgb(0xCF, 0xCF, 0xCF))
    }
}

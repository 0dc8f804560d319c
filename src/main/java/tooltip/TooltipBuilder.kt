package tooltip

import android.content.Context
import android.graphics.Typeface

/** Looks of a TooltipPopup; sizes in px, Int.MIN_VALUE-based margins count as none. */
class TooltipBuilder(val context: Context) {
    var arrowSize = 0
    var arrowOrientation = 0
    var arrowPosition = 0.5f
    var marginLeft = 0
    var marginRight = 0
    var paddingLeft = 0
    var paddingTop = 0
    var paddingRight = 0
    var paddingBottom = 0
    var strokeWidth = 0f
    var backgroundColor = 0
    var textColor = 0
    var balloonGravity = 0
    var typeface: Typeface? = null
}

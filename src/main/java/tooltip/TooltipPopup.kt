package tooltip

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.PopupWindow
import android.widget.TextView
import com.bravovik.remotefortoshiba.R

/**
 * A small label shown above an anchor view (the slideshow's seconds-per-picture bar): a card with
 * one text, R.id.progress_text, in a PopupWindow.
 */
class TooltipPopup(context: Context, builder: TooltipBuilder) {

    class Binding(val balloonCard: FrameLayout)

    val binding: Binding
    val popupWindow: PopupWindow

    init {
        val card = FrameLayout(context)
        card.background = GradientDrawable().apply {
            setColor(builder.backgroundColor)
            cornerRadius = builder.arrowSize.toFloat()
            if (builder.strokeWidth > 0f) setStroke(builder.strokeWidth.toInt(), builder.textColor)
        }
        card.setPadding(builder.paddingLeft, builder.paddingTop, builder.paddingRight, builder.paddingBottom)
        val text = TextView(context)
        text.id = R.id.progress_text
        text.setTextColor(builder.textColor)
        builder.typeface?.let { text.typeface = it }
        text.gravity = Gravity.CENTER
        card.addView(text, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        binding = Binding(card)
        popupWindow = PopupWindow(card, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    val isShown: Boolean get() = popupWindow.isShowing

    /** Whether the anchor is in a window the popup can be shown on. */
    fun isAttachedTo(anchor: View): Boolean = anchor.isAttachedToWindow && anchor.windowToken != null

    /** Shows the card above the anchor, x px from its left edge. */
    fun showAbove(anchor: View, x: Int) {
        if (!isAttachedTo(anchor)) return
        binding.balloonCard.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        popupWindow.showAsDropDown(anchor, x, -(anchor.height + binding.balloonCard.measuredHeight))
    }

    /** Moves the shown card to x px from the anchor's left edge. */
    fun update(anchor: View, x: Int) {
        if (!popupWindow.isShowing) return
        popupWindow.update(anchor, x, -(anchor.height + binding.balloonCard.height), -1, -1)
    }

    fun dismiss() {
        if (popupWindow.isShowing) popupWindow.dismiss()
    }
}

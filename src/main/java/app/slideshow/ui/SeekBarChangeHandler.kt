/*
 * Handles seek bar events for one of two owners, chosen by mode. In mode 0 the owner is a
 * SlideshowSettingsFragment: a tooltip is built on the first usable change, cached in
 * fragment.balloon, moved to follow the thumb while showing progress plus 2, and dismissed from a
 * block queued when tracking stops. In any other mode the owner is a MediaProgressView. Its time
 * text follows the progress, and seeking is set while the thumb is held, with the seek sent
 * through its ControlsView callback on release.
 */
package app.slideshow.ui

import android.content.res.Resources
import android.util.TypedValue
import android.view.View
import android.widget.SeekBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.lifecycleScope
import controls.ControlsView
import ui.player.MediaProgressView
import app.evtavan.ClosureFunction
import com.bravovik.remotefortoshiba.R
import tooltip.DismissListenerAdapter
import tooltip.PopupDismissListener
import tooltip.TooltipBuilder
import tooltip.TooltipPopup
import tooltip.TooltipShowRunnable

class SeekBarChangeHandler(
    private val owner: Any,
    private val mode: Int,
) : SeekBar.OnSeekBarChangeListener {

    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        when (mode) {
            0 -> {
                val had = seekBar.getMeasuredWidth()
                // A zero measured width means the bar has not been laid out, so no offset can be
                // computed and no tooltip is built yet.
                if (had == 0) return

                // Pairing mode 0 with any other owner type makes this cast throw
                // ClassCastException.
                val fragment = owner as SlideshowSettingsFragment
                val context = fragment.context ?: return
                var balloon = fragment.balloon
                if (balloon == null) {
                    val builder = TooltipBuilder(context)
                    // applyDimension with unit 1 converts dp to pixels using the system display
                    // metrics, not the context's.
                    builder.arrowSize = com.bumptech.glide.d_2.roundToPx(TypedValue.applyDimension(1, 10f, Resources.getSystem().getDisplayMetrics()))
                    val unset = Int.MIN_VALUE.toFloat()
                    builder.marginLeft = com.bumptech.glide.d_2.roundToPx(TypedValue.applyDimension(1, unset, Resources.getSystem().getDisplayMetrics()))
                    builder.marginRight = com.bumptech.glide.d_2.roundToPx(TypedValue.applyDimension(1, unset, Resources.getSystem().getDisplayMetrics()))
                    builder.arrowPosition = 0.5f
                    val padding = 4.toFloat()
                    builder.paddingLeft = com.bumptech.glide.d_2.roundToPx(TypedValue.applyDimension(1, padding, Resources.getSystem().getDisplayMetrics()))
                    builder.paddingTop = com.bumptech.glide.d_2.roundToPx(TypedValue.applyDimension(1, padding, Resources.getSystem().getDisplayMetrics()))
                    builder.paddingRight = com.bumptech.glide.d_2.roundToPx(TypedValue.applyDimension(1, padding, Resources.getSystem().getDisplayMetrics()))
                    builder.paddingBottom = com.bumptech.glide.d_2.roundToPx(TypedValue.applyDimension(1, padding, Resources.getSystem().getDisplayMetrics()))
                    builder.strokeWidth = TypedValue.applyDimension(1, 4.0f, Resources.getSystem().getDisplayMetrics())
                    builder.backgroundColor = ContextCompat.getColor(context, 2131099821)
                    builder.textColor = ContextCompat.getColor(context, 2131099822)
                    builder.balloonGravity = 1
                    val typeface = ResourcesCompat.getFont(context, 2131296259)
                    builder.typeface = typeface!!
                    builder.arrowOrientation = builder.arrowOrientation
                    balloon = TooltipPopup(context, builder)
                    val inlineBalloon = balloon
                    // The popup's dismiss listener wraps a ClosureFunction built with the
                    // fragment.
                    val callback = ClosureFunction(fragment, 3)
                    inlineBalloon.popupWindow.setOnDismissListener(
                        PopupDismissListener(inlineBalloon, DismissListenerAdapter(callback))
                    )
                    // Caching lets every later progress change reuse this one popup.
                    fragment.balloon = inlineBalloon
                }
                val inlineBalloon = balloon
                val pl = seekBar.getPaddingLeft()
                val pr = seekBar.getPaddingRight()
                // The thumb position on the padded track minus a label width estimate; with width
                // 1000, padding 20 per side, max 10, progress 5 and density 2 it is 20 + 480 -
                // 2*7*2 = 472, the label "   7   " being 7 characters. getMax() must be non-zero
                // because the division is integer.
                val x2 = pl + progress * (seekBar.getWidth() - pl - pr) / seekBar.getMax() - (2.toFloat() * (("   " + (seekBar.getProgress() + 2) + "   ").length) * Resources.getSystem().getDisplayMetrics().density).toInt()
                // A failure to find or set the label text is only printed, so positioning still
                // goes on.
                try {
                    val frameLayout = inlineBalloon.binding.balloonCard
                    frameLayout.findViewById<TextView>(R.id.progress_text).setText("   " + (seekBar.getProgress() + 2) + "   ")
                } catch (ex: Exception) {
                    println(ex.getLocalizedMessage())
                }
                // Alpha 0 hides the first showing until the queued block calls update with the
                // same offset and restores alpha to 1.
                if (!inlineBalloon.isShown) {
                    val fl = inlineBalloon.binding.balloonCard
                    fl.setAlpha(0.0.toFloat())
                    val capturedBalloon = inlineBalloon
                    val offset = x2
                    val views = arrayOf<View>(seekBar)
                    val anchorView2 = views[0]
                    // The show runnable is posted only when the popup reports being attached to
                    // the seek bar, but the block below is queued either way.
                    if (capturedBalloon.isAttachedTo(anchorView2)) {
                        anchorView2.post(TooltipShowRunnable(capturedBalloon, anchorView2, views, capturedBalloon, seekBar, offset, 0))
                    }
                    // launch coroutine to bring alpha to 1 after delay
                    com.bumptech.glide.c.Q(fragment.lifecycleScope, null, {
                        com.bumptech.glide.c.r(100L)
                        capturedBalloon.update(seekBar, x2)
                        com.bumptech.glide.c.r(100L)
                        capturedBalloon.binding.balloonCard.setAlpha(1.0.toFloat())
                    }, 3)
                } else {
                    inlineBalloon.update(seekBar, x2)
                }
                return
            }
            else -> {
                val mpv = owner as MediaProgressView
                mpv.getBinding().currentTimeText.setText(MediaProgressView.formatTime(progress))
                return
            }
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {
        when (mode) {
            0 -> return
            else -> {
                val mpv = owner as MediaProgressView
                // This stays true from touch until onStopTrackingTouch clears it.
                mpv.seeking = true
                return
            }
        }
    }

    override fun onStopTrackingTouch(seekBar: SeekBar) {
        when (mode) {
            0 -> {
                val fragment = owner as SlideshowSettingsFragment
                // fragment.balloon is read when the block runs, and nothing happens if it is null
                // by then.
                com.bumptech.glide.c.Q(fragment.lifecycleScope, null, {
                    com.bumptech.glide.c.r(1000L)
                    fragment.balloon?.dismiss()
                }, 3)
                return
            }
            else -> {
                val mpv = owner as MediaProgressView
                val callback = mpv.callback
                if (callback != null) {
                    // callback must be a ControlsView, or the cast below throws.
                    val progress = seekBar.getProgress()
                    // Trigger seek
                    val controls = callback as ControlsView
                    // seekPending is set before the seek, and progress is multiplied by 1000, so
                    // 42 becomes 42000; a progress of 2147484 or more overflows Int.
                    controls.seekPending = true
                    val mp = controls.mediaPlayer
                    mp?.seekTo(progress * 1000)
                }
                // This is cleared even when there is no callback and no seek is sent.
                mpv.seeking = false
                return
            }
        }
    }
}

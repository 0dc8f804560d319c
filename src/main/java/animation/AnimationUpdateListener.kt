/*
 * Applies each animation frame to one of four targets, chosen by the type fixed at construction;
 * the untyped target is cast per type, so a mismatched pair throws ClassCastException on the first
 * frame.
 */
package animation

import android.animation.ValueAnimator
import android.view.View
import app.touch.RemoteSession
import app.ui.binding.MicRecognitionBinding
import app.ui.listeners.MicRecognitionView

class AnimationUpdateListener(
    private val target: Any,
    private val type: Int,
) : ValueAnimator.AnimatorUpdateListener {

        override fun onAnimationUpdate(animation: ValueAnimator) {
            when (type) {
                0 -> {
                    val drawable = target as CompositionDrawable
                    // With updates enabled only a redraw is requested; otherwise the root layer,
                    // if any, is set to the animator's absolute value.
                    if (drawable.updateMode == UpdateMode.ENABLED) {
                        drawable.invalidateSelf()
                    } else {
                        val layer = drawable.rootLayer
                        layer?.setProgress(drawable.valueAnimator.absoluteValue())
                    }
                }

                1 -> {
                    val session = target as RemoteSession
                    val alpha = animation.animatedValue as Float
                    session.contentView.setAlpha(alpha)
                }

                2 -> {
                    val view = target as View
                    val params = view.layoutParams
                    // This branch needs Int animated values, while type 1 and the default branch
                    // need Float values.
                    params.height = animation.animatedValue as Int
                    view.requestLayout()
                }

                else -> {
                    val micView = target as MicRecognitionView
                    (micView.binding as MicRecognitionBinding).sineWaveView.setBaseWaveAmplitudeScale(animation.animatedValue as Float)
                }
            }
        }
    }

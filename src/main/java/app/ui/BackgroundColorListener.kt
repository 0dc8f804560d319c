/*
 * On each animation frame, paints the view's background with the stored animator's current value,
 * read as an Int.
 */
package app.ui

import android.animation.ValueAnimator
import android.view.View

internal class BackgroundColorListener(private val view: View, private val colorAnimator: ValueAnimator) :
	ValueAnimator.AnimatorUpdateListener {
	override fun onAnimationUpdate(animator: ValueAnimator) {
		this.view.setBackgroundColor(this.colorAnimator.animatedValue as Int)
	}
}

/*
 * Extends AppCompatButton with styled-attribute options for rounded corners, a circle shape and an
 * enabled flag. It also scales itself down while pressed. setStyle reads the attributes once
 * during construction. onDraw then applies the rounded background on every draw, using half the
 * smaller side when circleShape is set.
 */
package com.bravovik.remotefortoshiba.viewsused

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatButton
import kotlin.math.min
import com.bravovik.remotefortoshiba.R.styleable as SettingsStyleable
import app.ui.setRoundedBackground
import app.util.AppHelper

/**
 * A button view which adds two additional features
 * 1. 'round the corners'
 * 2. 'enabled/disabled'
 */
class AppButtonView(context: Context, attrs: AttributeSet) : AppCompatButton(context, attrs) {

	/**
	 * -0f means no rounding. Because Float equality treats 0f and -0f as equal, a radius of 0 also
	 * means no rounding.
	 */
	private var cornerRadius: Float = -0f
	private var circleShape: Boolean = false

	init {
		setStyle(attrs)
	}

	private fun setStyle(attrs: AttributeSet) {
		val typedArray: TypedArray =
			context.theme.obtainStyledAttributes(attrs, SettingsStyleable.app_preferences_view, 0, 0)
		try {
			// Index 2 is the circle flag, index 0 the corner radius and index 1 the enabled state,
			// which defaults to true.
			if (typedArray.getBoolean(2, false)) {
				circleShape = true
			}
			cornerRadius = typedArray.getDimension(0, -0f)

			val isActive = typedArray.getBoolean(1, true)
			// Runs the overridden setEnabled below during construction, so a button declared
			// disabled starts at half alpha.
			isEnabled = isActive
		} finally {
			typedArray.recycle()
		}
	}

	override fun onDraw(canvas: Canvas) {
		super.onDraw(canvas)
		if (circleShape) {
			val min: Int = min(measuredWidth, measuredHeight)
			// For example, a 120×80 button gets a radius of 80 / 2 = 40. This replaces any radius
			// from the attributes on every draw.
			cornerRadius = min.toFloat() / 2f
		}
		if (cornerRadius != -0f) {
			setRoundedBackground(
				cornerRadius
			)
		}
	}

	override fun onTouchEvent(event: MotionEvent): Boolean {
		when (event.action) {
			MotionEvent.ACTION_DOWN ->
				AppHelper.scaleDown(this)
			MotionEvent.ACTION_UP,
			MotionEvent.ACTION_CANCEL ->
				AppHelper.resetScale(this)
		}
		// The scale effect is only visual. The result of super's handling is returned unchanged,
		// so clicks behave as usual.
		return super.onTouchEvent(event)
	}

	override fun setEnabled(enabled: Boolean) {
		val alpha = if (enabled) 1.0f else 0.5f
		setAlpha(alpha)
		super.setEnabled(enabled)
	}
}

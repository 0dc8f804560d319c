package app.ui

import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.view.inputmethod.InputMethodManager
import android.widget.ScrollView
import android.widget.TextView
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.media3.common.util.f_2
import app.evtavan.ClosureFunction
import app.ui.locale.LocaleActivity
import animation.AnimationUpdateListener
import com.google.android.material.snackbar.Snackbar
import connect.UiUpdateRunnable
import java.util.Locale

internal fun animateHeight(heightSmallerParent: Int, duration: Long, view: View, block: Runnable?) {
	// Starts from the current layout height, so the view must already have layout params.
	ValueAnimator.ofInt(view.layoutParams.height, heightSmallerParent).apply {
		addUpdateListener(AnimationUpdateListener(view, 2))
		addListener(EndActionAnimatorListener(block))
		interpolator = LinearInterpolator()
		this.duration = duration
		start()
	}
}

// the move itself runs when the parent layout handles the posted runnable
internal fun postAnimatedMove(
	view: View,
	side: Int,
	interpolator: Int,
	parent: ViewGroup,
	displacement: Int,
	offset: Int = 0,
	duration: Long,
	callback: Runnable? = null,
) {
	// The view's parent must be a ConstraintLayout, or the cast throws.
	val layout = view.parent as ConstraintLayout
	layout.post(
		ConstraintTranslateAnimation(
			layout,
			view,
			parent,
			LinearInterpolator(),
			duration,
			side,
			interpolator,
			displacement,
			offset,
			callback,
		),
	)
}

/**
 * Only the first char changes; an empty string is returned unchanged.
 */
internal fun String.capitalize(): String = if (this.isNotEmpty()) {
	StringBuilder().append(
		this[0].let { char ->
			if (char.isLowerCase()) {
				val result = char.toString().uppercase(Locale.getDefault())
				// When uppercasing expands to several chars, keep the first and lowercase the
				// rest: 'ß' gives "SS", then "Ss".
				if (result.length > 1) {
					if (char != '\u0149') { // '\u0149'.code -> 329 -> though upper case length is 2
						result[0] + result.substring(1).lowercase(Locale.ROOT)
					} else result
				} else if (result == char.toString().uppercase(Locale.ROOT)) char.titlecaseChar().toString() else result
			} else char.toString()
		},
	).append(this.substring(1)).toString()
} else this

/**
 * Splits on single spaces only, so repeated spaces survive as empty words and tabs are not word
 * breaks.
 */
internal fun String.capitalizeWords() =
	split(" ").map { it.capitalize() }.joinToString(" ")

internal fun View.centerHorizontally() {
	(parent as ConstraintLayout).apply layout@{
		this@centerHorizontally.ensureViewId()
		// Both ids must be real, since ConstraintSet keys constraints by view id.
		val parentId = this.ensureViewId()
		ConstraintSet().apply {
			// Cloning keeps the existing constraints, so only the start and end connections change
			// when applied.
			clone(this@layout)
			// connect anchor side of first view to parent side
			connect(this@centerHorizontally.id, ConstraintSet.START, parentId, ConstraintSet.START, 0)
			connect(this@centerHorizontally.id, ConstraintSet.END, parentId, ConstraintSet.END, 0)
		}.applyTo(this)
	}
}

internal fun View.connectToParentTop(margin: Int = 0) {
	(parent as ConstraintLayout).apply {
		this@connectToParentTop.ensureViewId()
		val parentId = ensureViewId()
		// Constraining both top and bottom to the parent centers the view vertically, offset by
		// the top margin.
		ConstraintSet().apply {
			clone(this@connectToParentTop.parent as ConstraintLayout)
			// connect anchor top side of view to same side of parent
			connect(this@connectToParentTop.id, ConstraintSet.TOP, parentId, ConstraintSet.TOP, margin)
			// connect anchor bottom side of view to same side of parent
			connect(this@connectToParentTop.id, ConstraintSet.BOTTOM, parentId, ConstraintSet.BOTTOM, 0)
		}.applyTo(this)
	}
}

internal fun LocaleActivity.hideKeyboard() {
	val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
	//find the current focused view so we can get the windows token from it
	var view = currentFocus
	//if nothing is currently focused, then create a new view just so we can grab a window token from it
	if (view == null) {
		// Fallback so view is never null before its window token is read.
		view = View(this)
	}
	//hide the keyboard from the window
	imm.hideSoftInputFromWindow(view.windowToken, 0)
}

/**
 * Disables or enables this layout and dims it while disabled.
 */
internal fun ConstraintLayout.setDisabledWithAlpha(disabled: Boolean) {
	// Disabled views show at half opacity.
	isEnabled = disabled.not()
	alpha = if (disabled) 0.5f else 1.0f
}

internal fun View.setEnabledRecursive(enabled: Boolean) {
	// A ScrollView is blocked through its touch listener instead of isEnabled, yet its children
	// are still visited.
	if (this is ScrollView) {
		setOnTouchListener(TouchBlocker(enabled))
	} else isEnabled = enabled
	if (this is ViewGroup) {
		for (i in 0 until childCount) {
			getChildAt(i).setEnabledRecursive(enabled)
		}
	}
}

internal fun ConstraintLayout.fadeBackgroundToNewColor(targetColor: Int, block: Runnable?) {
	val colorTo = ContextCompat.getColor(this.context, targetColor)
	// The background must be a ColorDrawable, or the cast throws; targetColor is a color resource
	// id.
	val colorAnim = ValueAnimator.ofInt((this.background as ColorDrawable).color, colorTo).apply {
		duration = 350
		// ArgbEvaluator blends each channel; plain int interpolation would mix channels into wrong
		// colors.
		setEvaluator(ArgbEvaluator())
		addUpdateListener(BackgroundColorListener(this@fadeBackgroundToNewColor, this))
		addListener(BackgroundClearListener(colorTo, this@fadeBackgroundToNewColor, block))
	}
	colorAnim.start()
}

internal fun AppCompatImageView.scaleOutAndHide(
	yieldingAfterEnd: UiUpdateRunnable,
	yieldingInterruptedBy: UiUpdateRunnable? = null,
) {
	animate()
		.scaleX(0f)
		.scaleY(0f)
		.setDuration(300)
		.withEndAction(f_2(yieldingAfterEnd, this, yieldingInterruptedBy, 15))
}

// Java's form of scaleOutAndHide: mask bit 2 leaves out the second runnable
internal fun scaleOutAndHide(
	view: AppCompatImageView,
	yieldingAfterEnd: UiUpdateRunnable,
	yieldingInterruptedBy: UiUpdateRunnable?,
	mask: Int,
) = view.scaleOutAndHide(yieldingAfterEnd, if (mask and 2 != 0) null else yieldingInterruptedBy)

// UnitProvider serves as the no-op callback
internal fun createClosureInvocation(value: Int?, closure: ClosureFunction): ClosureInvocation =
	ClosureInvocation(value, UnitProvider, closure)

/**
 * This view's parent must be a ConstraintLayout; the anchor must be that parent or a sibling
 * inside it.
 */
internal fun View.connectViews(thisSide: Int, anchorView: View, anchorSide: Int, margin: Int) {
	(this.parent as ConstraintLayout).apply layout@{
		this@connectViews.ensureViewId()
		val anchorId = anchorView.ensureViewId()
		ConstraintSet().apply {
			clone(this@layout)
			// connect the given side of this view to the given side of the anchor
			connect(this@connectViews.id, thisSide, anchorId, anchorSide, margin)
		}.applyTo(this)
	}
}

internal fun View.connectToParentEnd() {
	// Passing the parent as anchor gives it a generated id if it had none.
	this@connectToParentEnd.connectViews(
		ConstraintSet.END,
		this@connectToParentEnd.parent as View,
		ConstraintSet.END,
		0,
	)
}

internal fun View.connectToParentStart() {
	this@connectToParentStart.connectViews(
		ConstraintSet.START,
		this@connectToParentStart.parent as View,
		ConstraintSet.START,
		0,
	)
}

// The same two connections under the names the Java views call them by
internal fun View.pinToParentEnd() = connectToParentEnd()

internal fun View.pinToParentStart() = connectToParentStart()

internal fun ViewGroup.pinGroupTop(margin: Int) {
	// connect anchor top side of view to same side of parent
	this@pinGroupTop.connectViews(ConstraintSet.TOP, this.parent as View, ConstraintSet.TOP, margin)
}

internal fun CoordinatorLayout.showSnackbar(@StringRes resId: Int) {
	Snackbar.make(this, this.resources.getText(resId), Snackbar.LENGTH_LONG).show()
}

/**
 * Does nothing when the view is detached or its parent is not a ViewGroup.
 */
internal fun View.removeFromParent() {
	(this.parent as? ViewGroup)?.removeView(this) ?: Unit
}

internal fun AppCompatImageView.startSpinning(duration: Long) {
	// Pivots at the view's center and repeats until the animation is cleared.
	startAnimation(RotateAnimation(0f, 359f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f).also {
		it.interpolator = LinearInterpolator() // for constant rotation
		it.duration = duration
		it.repeatCount = Animation.INFINITE
	})
}

internal fun TextView.setFormattedText(
	text: String,
	normalTextTypeface: Typeface,
	regularColor: Int,
	boldTextTypeface: Typeface,
	boldColor: Int,
	textSize: Int,
	lineSpaceScale: Float,
	textAlignment: Int,
) {
	if (text.isBlank()) return
	val spannableBuilder = SpannableStringBuilder()
	var isBoldText = false
	var startIndex = 0
	// Brackets are dropped from the output: "a [b] c" gives regular "a ", bold "b", regular " c".
	text.forEachIndexed { index, c ->
		when (c) {
			'[' -> {
				spannableBuilder.appendStyledSpan(
					text,
					startIndex,
					index,
					normalTextTypeface,
					boldTextTypeface,
					regularColor,
					boldColor,
					false,
				)
				startIndex = index + 1
				isBoldText = true
			}
			']' -> {
				// A ']' with no open '[' is not consumed and stays in the next regular segment.
				if (isBoldText) {
					spannableBuilder.appendStyledSpan(
						text,
						startIndex,
						index,
						normalTextTypeface,
						boldTextTypeface,
						regularColor,
						boldColor,
						isBoldText,
					).also { isBoldText = false }
					startIndex = index + 1
				}
			}
			else -> Unit
		}
	}
	// Appends whatever follows the last consumed bracket, or the whole text if there were none.
	if (startIndex < text.length) {
		spannableBuilder.appendStyledSpan(
			text = text,
			startIndex = startIndex,
			endIndex = text.length,
			regularTypeface = normalTextTypeface,
			boldTypeface = boldTextTypeface,
			regularColor = regularColor,
			boldColor = boldColor,
			isBoldText = false,
		)
	}
	spannableBuilder.setSpan(
		AbsoluteSizeSpan(textSize),
		0,
		spannableBuilder.length,
		Spanned.SPAN_INCLUSIVE_INCLUSIVE,
	)
	this@setFormattedText.setLineSpacing(lineSpaceScale, 1.1f)
	this@setFormattedText.textAlignment = textAlignment
	setText(spannableBuilder)
}

/**
 * Appends a styled span to the given SpannableStringBuilder based on the specified parameters.
 *
 * @param text The input string from which the span is extracted.
 * @param startIndex The starting index of the span within the input text.
 * @param endIndex The ending index (exclusive) of the span within the input text.
 * @param regularTypeface The Typeface to be used for regular text.
 * @param boldTypeface The Typeface to be used for bold text.
 * @param regularColor The color to be used for regular text.
 * @param boldColor The color to be used for bold text.
 * @param isBoldText Flag indicating whether the appended span should be bold.
 */
private fun SpannableStringBuilder.appendStyledSpan(
	text: String,
	startIndex: Int,
	endIndex: Int,
	regularTypeface: Typeface,
	boldTypeface: Typeface,
	regularColor: Int,
	boldColor: Int,
	isBoldText: Boolean,
) {
	val subString = text.substring(startIndex, endIndex)
	// Start is taken before appending so both spans cover only the newly added text.
	val st = length
	append(subString)
	setSpan(
		CustomTypefaceSpan(if (isBoldText) boldTypeface else regularTypeface),
		st,
		length,
		Spanned.SPAN_INCLUSIVE_EXCLUSIVE,
	)
	setSpan(
		ForegroundColorSpan(if (isBoldText) boldColor else regularColor),
		st,
		length,
		Spanned.SPAN_INCLUSIVE_EXCLUSIVE,
	)
}

/**
 * Sets a rounded background with the specified corner radius for the given view.
 *
 * @param radius The corner radius to apply to the rounded background.
 */
internal fun View.setRoundedBackground(radius: Float) {
	val rounded = GradientDrawable()
	with(rounded) {
		setShape(GradientDrawable.RECTANGLE)
		// Eight values form an x/y radius pair for each of the four corners.
		cornerRadii =
			floatArrayOf(
				radius,
				radius,
				radius,
				radius,
				radius,
				radius,
				radius,
				radius,
			)
		val background = this@setRoundedBackground.background
		// Only a ColorDrawable's color is carried over; other backgrounds are replaced with an
		// uncolored shape.
		if (background is ColorDrawable) {
			setColor(background.color)
		}
	}
	this@setRoundedBackground.background = rounded
}

internal fun View.ensureViewId(): Int {
	// Keeps an existing id, so repeated calls return the same value.
	if (id == View.NO_ID) {
		id = View.generateViewId()
	}
	return id
}

internal fun AppCompatTextView.setTextColorFromRes(@ColorRes colorResId: Int) {
	this@setTextColorFromRes.setTextColor(ContextCompat.getColor(this@setTextColorFromRes.context, colorResId))
}

/**
 * Moves the content down by offsetDp (dp) with a top padding, leaving room above it.
 */
internal fun View.applyOffset(offsetDp: Float) {
	setPadding(paddingLeft, (offsetDp * resources.displayMetrics.density).toInt(), paddingRight, paddingBottom)
}

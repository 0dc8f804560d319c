/*
 * A touch handle that resizes a draggable ConstraintLayout: the callback's parent if it gives one,
 * otherwise the direct parent. While the finger moves, the parent's height follows it from the
 * screen bottom. On release, the height as a percent of screen height picks a range in
 * dragEndPercentageBank, and the parent animates to that range's height. A height of zero
 * collapses the parent and then fires handleDragEvent. The first layout pass stores the parent's y
 * and layout height for later use.
 */
package com.bravovik.remotefortoshiba.addtomodulesssss.views

import android.content.Context
import android.graphics.Point
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.WindowManager
import androidx.constraintlayout.widget.ConstraintLayout
import display.DisplayUtils
import drag.DragCallback
import app.ui.animateHeight as height

class DragHandleView(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs) {

    companion object {
        const val ZERO = 0
    }

    /**
     * Keys are percent-of-screen-height ranges, and values are target heights in px. A value of -1
     * means the initial height, and 0 collapses the parent.
     */
    var dragEndPercentageBank: HashMap<IntRange, Int>? = null
    var callback: DragCallback? = null
    private var parentY = 0
    var initialParentHeight = 0

    var handleDragEvent: ((IntRange?, Int?) -> Unit)? = null
    var minimumDrag = -100f

    // True until the first layout pass has stored the parent's position and height
    private var firstLayoutPending = true

    init {
        isClickable = true
        isFocusable = true
    }

    /**
     * if returns null, you can assume that initialization is not setup
     */
    fun getDraggableParent(): ConstraintLayout? {
        // Falls back to the direct parent when the callback is null or returns null; null if that
        // parent is not a ConstraintLayout.
        return callback?.let {
            return@let it.getDraggableParent()
        } ?: run {
            return@run (parent as? ConstraintLayout)
        }
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        // Runs only once; if no parent is found then, both values stay 0 and are not read again.
        if (firstLayoutPending) {
            firstLayoutPending = false
            getDraggableParent()?.let {
                parentY = it.y.toInt()

                // This is the raw layout height, so a MATCH_PARENT or WRAP_CONTENT parent stores a
                // negative constant, not pixels.
                initialParentHeight = it.layoutParams?.height ?: 0
                println(parentY)
            }
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {

        dragEndPercentageBank?.let {

        } ?: run {
            // Built lazily on first touch: the whole 0–100 range maps to the initial height, so a
            // release always snaps back to it.
            dragEndPercentageBank = hashMapOf(Pair(IntRange(ZERO, 100), initialParentHeight))
        }

        val i = event.y
        getDraggableParent()?.let { p ->

            val action = event.action
            when (action) {

                MotionEvent.ACTION_MOVE -> {
                    val draggableParentParams =
                        p.layoutParams as ConstraintLayout.LayoutParams

                    // Height is the distance from the touch to the bottom of
                    // DisplayUtils.screenHeight(); for a screen of 2000 and rawY 1200 it is 800.
                    var newHeight =
                        (DisplayUtils.screenHeight() - (event.rawY.toInt() - 0))

                    // Add half of the navigation bar height (usable vs. real display size)
                    val context: Context = context
                    val windowManager =
                        context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
                    val display = windowManager.defaultDisplay
                    val size = Point()
                    display.getSize(size)
                    val realWindowManager =
                        context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
                    val realDisplay = realWindowManager.defaultDisplay
                    val realSize = Point()
                    realDisplay.getRealSize(realSize)
                    // Only the y part is used: the real display height minus the usable height, or
                    // zero when they match.
                    val navBarSize = if (size.x < realSize.x)
                        Point(
                            realSize.x - size.x,
                            realSize.y - size.y
                        )
                    else if (size.y < realSize.y) Point(
                        size.x,
                        realSize.y - size.y
                    ) else Point()
                    // For example, a real height of 2340 and a usable height of 2220 give 120, so
                    // 60 is added.
                    newHeight += navBarSize.y / 2
                    println(newHeight)

                    // A touch below the screen bottom gives a negative height, which is clamped to
                    // zero.
                    newHeight = if (newHeight < ZERO) ZERO else newHeight
                    draggableParentParams.height = newHeight
                    p.layoutParams = draggableParentParams
                    p.requestLayout()

                    return true
                }

                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {

                    // Get the parent's height percent
                    val currentParentHeightPercent =
                        p.layoutParams.height
                            .toFloat()
                            .div(DisplayUtils.screenHeight())
                            .times(100)
                            .toInt()

                    // Change final height to the bank item of the nearest to the currentParentHeightPercent
                    // Get a nice Y as a backup, just in case we don't have a value matching the
                    // currentParentHeightPercent
                    var finalEndHeight = parentY

                    // If we have the value matching the currentParentHeightPercent then overwrite the finalEndHeight
                    dragEndPercentageBank?.let { fixedDragEndPercentageBank ->

                        val fixedHashKeySortedList = fixedDragEndPercentageBank.keys.sortedWith(compareBy { it.first })
                        // Ranges are sorted by start, so a percent below the lowest start keeps
                        // the lowest range.
                        var minimumRange = fixedHashKeySortedList.firstOrNull() ?: IntRange.EMPTY
                        val maximumRange = fixedHashKeySortedList.lastOrNull() ?: IntRange.EMPTY

                        // Below the lowest range the lowest range is kept
                        if (currentParentHeightPercent >= minimumRange.first) {

                            // Above the highest range's end the highest range is used; otherwise
                            // the first range containing the percent. With overlapping ranges,
                            // which one wins follows HashMap iteration order. Example: with
                            // {0..30→0, 31..100→1200}, a release at 60 picks 1200 and one at 20
                            // collapses.
                            minimumRange = if (currentParentHeightPercent > maximumRange.last) {
                                maximumRange
                            } else {
                                fixedDragEndPercentageBank.keys.firstOrNull {
                                    currentParentHeightPercent <= it.last && it.first <= currentParentHeightPercent
                                } ?: IntRange.EMPTY
                            }
                        }

                        finalEndHeight = fixedDragEndPercentageBank[minimumRange]!!
                    }

                    // -1 in the bank stands for the height stored at first layout.
                    if (finalEndHeight == -1) {
                        finalEndHeight = initialParentHeight
                    }

                    // A nonzero height animates over 200 ms. Zero animates over 250 ms, and
                    // handleDragEvent(null, 0) is passed to height as its completion block.
                    if (finalEndHeight != 0) {

                        // We got a height
                        height(finalEndHeight, 200L, p, null)
                    } else {
                        // We got a 0, so close the parent

                        getDraggableParent()?.let { dp ->
                            height(ZERO, 250L, dp) {
                                handleDragEvent?.invoke(null, ZERO)
                            }
                        }
                    }

                    return true
                }


                else -> {
                    return true
                }
            }

        }

        // The touch is consumed even when there is no draggable parent.
        return true
    }
}

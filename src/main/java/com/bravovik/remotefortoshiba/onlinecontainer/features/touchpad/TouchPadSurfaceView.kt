/*
 * Turns raw touches on the pad into remote commands. A single finger that travels more than 180 px
 * from the last anchor on either axis reports a swipe direction to the callback fragment. Two or
 * more fingers moving vertically send a MovementCommand carrying the finger count. On release, a
 * touch that stayed within 30 px of its start and was never cancelled by movement sends a
 * TapCommand. ACTION_DOWN resets the shared position, tap and end-of-gesture state and posts the
 * delayed long-press runnable, which later movement or the release removes again.
 */
package com.bravovik.remotefortoshiba.onlinecontainer.features.touchpad

import app.ui.tasks.DispatchRunnable
import N6.Direction
import app.remote5.TouchPadFragment
import android.content.Context
import android.os.Handler
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.constraintlayout.widget.ConstraintLayout
import r8.TouchCallback
import app.keys.MovementCommand
import app.keys.TapCommand
import commands.CommandArgs
import kotlin.math.abs

class TouchPadSurfaceView(context: Context, attrs: AttributeSet) :
    ConstraintLayout(context, attrs) {
    /**
     * Any non-null value is cast to TouchPadFragment before use, so anything else set here makes
     * the cast throw on the first gesture that reaches it.
     */
    var callback: TouchCallback? = null
    /**
     * Position at ACTION_DOWN; only the release compares against it to decide on a tap.
     */
    private var downX = 0f
    private var downY = 0f
    /**
     * Anchor for swipes: an axis is moved to the current position only when a swipe or movement
     * fires on it, so a slow drag adds up until it passes 180 px.
     */
    private var lastX = 0f
    private var lastY = 0f
    private var downTime = 0L
    /**
     * Set at ACTION_DOWN and cleared once movement from the anchor passes 30 px on either axis,
     * which blocks the tap on release.
     */
    private var tapCandidate = false
    /**
     * Set by the first ACTION_UP, ACTION_POINTER_UP or ACTION_CANCEL; until the next ACTION_DOWN,
     * moves and further releases are ignored, so lifting the second finger of a pair sends nothing
     * more.
     */
    internal var gestureEnded = false

    /**
     * Only the long-press runnable is ever posted here, so removing all of its callbacks cancels
     * just that.
     */
    private val handler = Handler()

    // runs once the finger has rested in place for 500 ms
    private val longPressRunnable = DispatchRunnable(this, 17)

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                gestureEnded = false
                downX = ev.x
                downY = ev.y
                lastX = downX
                lastY = downY

                tapCandidate = true
                downTime = System.currentTimeMillis()
                handler.postDelayed(longPressRunnable, 500)
            }

            MotionEvent.ACTION_MOVE -> {
                if (gestureEnded) return true
                val currentX = ev.x
                val currentY = ev.y
                // Previous minus current, so a positive value means the finger went left or up:
                // from lastX 500 to x 300, dx is 200, which passes 180, and a LEFT swipe fires.
                val dx = lastX - currentX
                val dy = lastY - currentY
                val dxAbs = abs(dx)
                val dyAbs = abs(dy)

                // Cancel long press if significant movement
                if (dxAbs > 30 || dyAbs > 30) {
                    // Because lastX and lastY move only on a swipe, any drift over 30 px since the
                    // last anchor cancels both the tap and the pending long press.
                    tapCandidate = false
                    handler.removeCallbacksAndMessages(null)
                }

                if (ev.pointerCount == 1) {
                    when {
                        // Each axis is tested separately in the same event, so a diagonal move
                        // past 180 px on both sends a horizontal and a vertical swipe.
                        dxAbs > 180 -> {
                            when {
                                dx > 0 -> {
                                    if (callback != null)
                                        (callback as TouchPadFragment).onSwipe(Direction.LEFT)
                                    lastX = currentX
                                }

                                dx < 0 -> {
                                    if (callback != null)
                                        (callback as TouchPadFragment).onSwipe(Direction.RIGHT)
                                    lastX = currentX
                                }
                            }
                        }
                    }

                    when {
                        dyAbs > 180 -> when {
                            dy > 0 -> {
                                if (callback != null)
                                    (callback as TouchPadFragment).onSwipe(Direction.UP)
                                lastY = currentY
                            }

                            dy < 0 -> {
                                if (callback != null)
                                    (callback as TouchPadFragment).onSwipe(Direction.DOWN)
                                lastY = currentY
                            }
                        }
                    }
                } else {
                    // With several fingers only vertical travel counts, and the direction is the
                    // reverse of the single-finger mapping: fingers moving up (dy > 0) send DOWN,
                    // and fingers moving down send UP. The command goes out only when the session
                    // obtained from the callback is non-null.
                    when {
                        dyAbs > 180 -> when {
                            dy > 0 -> {
                                if (callback != null) {
                                    val pointerCount = ev.pointerCount
                                    val session = com.google.android.recaptcha.internal.a.a(callback as TouchPadFragment)
                                    if (session != null) {
                                        val command = MovementCommand()
                                        command.pointerCount = pointerCount
                                        command.direction = Direction.DOWN
                                        session.maybeShowInterstitial(command, CommandArgs.TOUCH_PAD_MOVEMENT, null)
                                    }
                                }
                                lastY = currentY
                            }

                            dy < 0 -> {
                                if (callback != null) {
                                    val pointerCount = ev.pointerCount
                                    val session = com.google.android.recaptcha.internal.a.a(callback as TouchPadFragment)
                                    if (session != null) {
                                        val command = MovementCommand()
                                        command.pointerCount = pointerCount
                                        command.direction = Direction.UP
                                        session.maybeShowInterstitial(command, CommandArgs.TOUCH_PAD_MOVEMENT, null)
                                    }
                                }
                                lastY = currentY
                            }
                        }
                    }
                }
            }

            // A lifted secondary finger also ends the gesture, so a two-finger touch is judged
            // when its first finger leaves.
            MotionEvent.ACTION_POINTER_UP,
            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_CANCEL -> {
                if (gestureEnded) return true
                gestureEnded = true

                handler.removeCallbacksAndMessages(null)
                // Pointer 0 of the release event is compared with the down position, whichever
                // finger lifted.
                val upX = ev.getX(0)
                val upY = ev.getY(0)
                val dxAbs = abs(downX - upX)
                val dyAbs = abs(downY - upY)
                val duration = System.currentTimeMillis() - downTime

                // Tap detection
                if (tapCandidate && dxAbs < 30 && dyAbs < 30 && duration < 400000f) {
                    // For ACTION_POINTER_UP the pointer count still includes the lifting finger,
                    // so a two-finger tap is sent with 2; the command goes out only when the
                    // session obtained from the callback is non-null.
                    if (callback != null) {
                        val pointerCount = ev.pointerCount
                        val session = com.google.android.recaptcha.internal.a.a(callback as TouchPadFragment)
                        if (session != null) {
                            val command = TapCommand()
                            command.pointerCount = pointerCount
                            session.maybeShowInterstitial(command, CommandArgs.TOUCH_PAD_TAP, null)
                        }
                    }
                }
            }
        }
        // Every event is consumed; returning true for ACTION_DOWN is what keeps the gesture's
        // later moves and releases coming to this view.
        return true
    }
}

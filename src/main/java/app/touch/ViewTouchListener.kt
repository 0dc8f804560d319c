/*
 * Handles every touch for a view by switching on kind and casting target to the type that kind
 * expects, so a mismatched pair throws ClassCastException. Kinds 2 to 4 split the view into left
 * and right halves for volume down and up, and swap the halves when the locale's layout direction
 * is not 0 (left-to-right). Kind 5 highlights a direction image on press and sends its command on
 * release. Kind 7 drags a view and settles it on release, and any other kind treats target as a
 * callback function. The return value tells Android whether the event was consumed.
 */
package app.touch

import android.view.MotionEvent
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.text.TextUtilsCompat
import androidx.lifecycle.lifecycleScope
import app.adapters.AppSearchFragment
import app.adapters.DelayedResetCoroutine
import app.download.SlideshowController as DownloadFragment
import app.ui.postAnimatedMove
import com.bravovik.remotefortoshiba.instructionsnew.InstructionsActivityNew
import com.bravovik.remotefortoshiba.search.SearchActivityNew
import com.google.firebase.crashlytics.FirebaseCrashlytics
import display.DisplayUtils
import dragview.DragHandleView
import com.google.firebase.FirebaseApp
import connection.ConnectionRequest
import kotlin.jvm.internal.TypeIntrinsics
import media.CastMediaPreviewFragment
import volume.VolumeController
import java.util.Locale

// Routes touch events to the target selected by kind
class ViewTouchListener(val target: Any, val kind: Int) : View.OnTouchListener {
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        when (kind) {
            0->{  val session = target as RemoteSession
                if (event.action == MotionEvent.ACTION_UP) {
                    // A negative elapsed value, from the clock moving backwards, is treated like a
                    // gap of more than 300 ms.
                    val elapsed: Long = System.currentTimeMillis() - session.lastTapTime
                    if (elapsed < 0L || elapsed > 300L) {
                        session.tappedRecently = false
                    }
                    // handleTap runs while the flag still shows whether the previous release was
                    // within 300 ms. For example, releases at 1000 and 1200 give elapsed 200, so
                    // the flag stays true for this call.
                    session.handleTap()
                    session.tappedRecently = true
                    session.lastTapTime = System.currentTimeMillis()
                }
                // Returning false leaves the event unconsumed, so the view's own handling still
                // runs.
                return false
            }

            1->{val fragment = target as AppSearchFragment
                if (event.action == MotionEvent.ACTION_UP) {
                    // This guard means repeated releases while search is already shown or
                    // mid-transition do nothing.
                    if (!fragment.searchVisible && !fragment.transitioning) {
                        fragment.showSearch()
                        com.bumptech.glide.c.Q(fragment.lifecycleScope, null, DelayedResetCoroutine(fragment, null), 3)
                    }
                }

                return false
            }

            2->{ val fragment = target as CastMediaPreviewFragment
                val binding = fragment.binding
                return if (binding != null) {
                    // A view measured 400 wide puts x=150 in the left half, because 150 < 200.
                    if (event.x < view.measuredWidth * 0.5) {
                        // In TextUtilsCompat, direction 0 is left-to-right, so the left half means
                        // volume down there; right-to-left locales mirror the halves.
                        if (TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == 0) {
                            fragment.handleTouchEvent(event, binding.volDownIV, ConnectionRequest.VOLDOWN)
                        } else {
                            fragment.handleTouchEvent(event, binding.volUpIv, ConnectionRequest.VOLUP)
                        }
                    } else if (TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == 0) {
                        fragment.handleTouchEvent(event, binding.volUpIv, ConnectionRequest.VOLUP)
                    } else {
                        fragment.handleTouchEvent(event, binding.volDownIV, ConnectionRequest.VOLDOWN)
                    }
                    // The event is consumed only when a binding exists; with a null binding it
                    // passes on.
                    true
                } else {
                    false
                }
            }

            3->{val fragment = target as DownloadFragment
                val binding = fragment.binding
                return if (binding != null) {
                    if (event.x < view.measuredWidth * 0.5) {
                        if (TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == 0) {
                            // Here the binding's volume views are cast to AppCompatImageView
                            // before being handed over.
                            fragment.handleTouchEvent(event, binding.volDownIV as AppCompatImageView, ConnectionRequest.VOLDOWN)
                        } else {
                            fragment.handleTouchEvent(event, binding.volUpIv as AppCompatImageView, ConnectionRequest.VOLUP)
                        }
                    } else if (TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == 0) {
                        fragment.handleTouchEvent(event, binding.volUpIv as AppCompatImageView, ConnectionRequest.VOLUP)
                    } else {
                        fragment.handleTouchEvent(event, binding.volDownIV as AppCompatImageView, ConnectionRequest.VOLDOWN)
                    }
                    true
                } else {
                    false
                }
            }

            4->{val controller = target as VolumeController
                val binding = controller.binding
                if (binding != null) {
                    if (event.x < view.measuredWidth * 0.5) {
                        if (TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == 0) {
                            // 2131886142 always goes with volDownIV and 2131886143 with volUpIV,
                            // following the same half and direction rules as kinds 2 and 3.
                            controller.onVolumeTouch(2131886142, event, binding.volDownIV)
                        } else {
                            controller.onVolumeTouch(2131886143, event, binding.volUpIV)
                        }
                    } else if (TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == 0) {
                        controller.onVolumeTouch(2131886143, event, binding.volUpIV)
                    } else {
                        controller.onVolumeTouch(2131886142, event, binding.volDownIV)
                    }
                }

                // Unlike kinds 2 and 3, this kind consumes the event even when the binding is
                // null.
                return true
            }

            5->{ val activity = target as InstructionsActivityNew
                if (event.action == MotionEvent.ACTION_UP) {
                    // This local view shadows the touched view and refers to the activity's
                    // currently shown image.
                    val view = activity.currentImageView
                    if (view != null) {
                        val tag = view.tag
                        val list = activity.shownTags
                        // This checks that shownTags can be mutated before the tag is removed from
                        // it.
                        TypeIntrinsics.asMutableCollection(list)
                        list.remove(tag)
                        // A tag that is not an integer throws NumberFormatException. Tags 1 to 4
                        // send left, up, right and down, and any other number sends nothing.
                        when (Integer.parseInt(tag.toString())) {
                            1 -> activity.loadContent(ConnectionRequest.LEFT)
                            2 -> activity.loadContent(ConnectionRequest.UP)
                            3 -> activity.loadContent(ConnectionRequest.RIGHT)
                            4 -> activity.loadContent(ConnectionRequest.DOWN)
                        }
                        com.bumptech.glide.f_2.p(0, 6, 300L, view, null)
                    }
                } else if (event.action == MotionEvent.ACTION_DOWN) {
                    val x = event.x
                    val y = event.y
                    // The press is classed against the pendingOffset and dragOffset thresholds,
                    // then the nearer of the two edges wins. For example, with x=50, y=300,
                    // measured height 400 and both offsets 200, the press falls in the lower-left
                    // region, and 50 < 100 picks leftIV.
                    if (x < activity.pendingOffset) {
                        if (y < activity.dragOffset) {
                            // In the upper-left region, x < y means the press is closer to the
                            // left edge than to the top.
                            if (x < y) {
                                activity.fadeInImage(activity.binding.leftIV)
                            } else {
                                activity.fadeInImage(activity.binding.upIV)
                            }
                        } else if (x < view.measuredHeight - y) {
                            activity.fadeInImage(activity.binding.leftIV)
                        } else {
                            activity.fadeInImage(activity.binding.downIV)
                        }
                    } else if (y < activity.dragOffset) {
                        // The distance to the right edge is compared with the distance to the top.
                        if (view.measuredWidth - x < y) {
                            activity.fadeInImage(activity.binding.rightIV)
                        } else {
                            activity.fadeInImage(activity.binding.upIV)
                        }
                    } else if (view.measuredWidth - x < view.measuredHeight - y) {
                        activity.fadeInImage(activity.binding.rightIV)
                    } else {
                        activity.fadeInImage(activity.binding.downIV)
                    }
                }

                // Down and up presses are both consumed, and so are all other actions.
                return true
            }

            6->{ val activity = target as SearchActivityNew
                // This delegates to the activity's refresh listener but passes refreshIV as the
                // view, whatever view was touched.
                return activity.refreshTouchListener.onTouch(activity.binding.refreshIV, event)
            }

            7->{val dragView = target as DragHandleView
                // If the parent is not a ConstraintLayout, nothing moves, yet the event is still
                // consumed.
                val parentView = dragView.parent as? ConstraintLayout
                if (parentView != null) {
                    when (event.action) {
                        MotionEvent.ACTION_MOVE -> {
                            val layoutParams = parentView.getLayoutParams() as ConstraintLayout.LayoutParams
                            // Subtracting touchOffsetY keeps the grabbed point under the finger.
                            // For example, rawY 900 and offset 40 give a top margin of 860.
                            layoutParams.topMargin = event.rawY.toInt() - dragView.touchOffsetY
                            parentView.setLayoutParams(layoutParams)
                        }
                        MotionEvent.ACTION_UP -> {
                            val locations = intArrayOf(0, 0)
                            parentView.getLocationOnScreen(locations)
                            // Index 1 of the location array holds the parent's top edge in screen
                            // coordinates.
                            val y = locations[1].toFloat()
                            // For example, a top at 600 on a 2000-pixel screen gives 0.3, which is
                            // below 0.6, so the animated move runs.
                            val percentReached = y / DisplayUtils.screenHeight()
                            if (percentReached < 0.6) {
                                // A missing Crashlytics component raises NullPointerException here
                                // rather than skipping the log.
                                val crashlytics = FirebaseApp.getInstance().get(FirebaseCrashlytics::class.java) as FirebaseCrashlytics?
                                    ?: throw NullPointerException("FirebaseCrashlytics component is not present.")
                                crashlytics.log("SBV: onDragTouch translate bank view")
                                // The animation ties the parent's top to its own parent's top,
                                // using touchOffsetY as the offset and running for 200 ms.
                                postAnimatedMove(parentView, ConstraintSet.TOP,
                                    ConstraintSet.TOP, parentView.parent as ConstraintLayout,
                                    ConstraintSet.TOP, dragView.touchOffsetY, 200L)
                            } else {
                                // When the released top is at or beyond 60% of the screen height,
                                // the view returns to its earlier position instead.
                                dragView.restorePosition()
                            }
                        }
                    }
                }
                return true
            }

            else->{
                @Suppress("UNCHECKED_CAST")
                val callback = target as (View, MotionEvent) -> Boolean
                // The callback's own result decides whether the event is consumed. A target that
                // is not such a function fails with ClassCastException here.
                return callback.invoke(view, event)
            }
        }
    }

}

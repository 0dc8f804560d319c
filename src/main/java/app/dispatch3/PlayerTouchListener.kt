/*
 * Turns touches on a media remote screen into commands sent through the owning MediaFragment, with
 * the integer mode picking one of three behaviours: a four-way arrow pad, a play/pause toggle, or
 * a split volume pad. Each branch reads the fragment's binding for its views and calls back into
 * the fragment (launchAction, showItem, handleTouch), keeping no state of its own. The arrow pad
 * works in two steps: ACTION_DOWN marks an arrow through showItem, and ACTION_UP sends the command
 * for whatever view the fragment then holds as selectedView.
 */
package app.dispatch3

import connection.ConnectionRequest
import android.content.Context
import android.view.MotionEvent
import android.view.View
import androidx.core.text.TextUtilsCompat
import com.bumptech.glide.f_2
import kotlin.jvm.internal.TypeIntrinsics
import com.bravovik.remotefortoshiba.R
import java.util.Locale
import kotlin.jvm.internal.Ref

/**
 * Mode 0 is the arrow pad, 1 the play/pause button, and any other value the volume pad.
 */
class PlayerTouchListener(
    val owner: MediaFragment,
    val mode: Int,
) : View.OnTouchListener {

    override fun onTouch(view: View, event: MotionEvent): Boolean {
        return when (mode) {
            0 -> {
                // With no binding the event is declined by returning false, so if this happens on
                // ACTION_DOWN the rest of that gesture is not delivered here.
                val binding = owner.binding ?: return false
                if (event.action == MotionEvent.ACTION_UP) {
                    val selectedView = owner.selectedView
                    if (selectedView != null) {
                        val selectedTag = selectedView.tag
                        // asMutableCollection throws if owner.tags is not a mutable collection.
                        // The released arrow's tag is dropped before its command goes out.
                        owner.tags.apply { TypeIntrinsics.asMutableCollection(this); remove(selectedTag) }

                        // The tag's text must parse as an integer or toInt throws. Values outside
                        // 1 to 4 send no command, but the view still gets the f_2.p call below.
                        when (selectedTag.toString().toInt()) {
                            1 -> owner.launchAction(ConnectionRequest.LEFT)
                            2 -> owner.launchAction(ConnectionRequest.UP)
                            3 -> owner.launchAction(ConnectionRequest.RIGHT)
                            4 -> owner.launchAction(ConnectionRequest.DOWN)
                        }

                        f_2.p(
                            0,
                            6,
                            300L,
                            selectedView,
                            null,
                        )
                    }
                } else if (event.action == MotionEvent.ACTION_DOWN) {
                    // Pick the arrow by the touched quadrant and the diagonal inside it
                    when {
                        // Example with touchStartX and touchStartY at 100: x=30, y=50 lands left
                        // and above, and 30 < 50 gives left.
                        event.x < owner.touchStartX -> {
                            when {
                                event.y < owner.touchStartY -> {
                                    when {
                                        event.x < event.y -> owner.showItem(binding.leftIV)
                                        else -> owner.showItem(binding.upIV)
                                    }
                                }

                                else -> {
                                    when {
                                        // In the lower-left quadrant x is compared with the
                                        // distance to the bottom edge: height 200, x=30, y=150
                                        // gives 30 < 50, so left.
                                        event.x < view.measuredHeight - event.y -> owner.showItem(binding.leftIV)
                                        else -> owner.showItem(binding.downIV)
                                    }
                                }
                            }
                        }

                        event.y < owner.touchStartY -> {
                            when {
                                // In the upper-right quadrant the distance to the right edge is
                                // compared with y: width 200, x=170, y=60 gives 30 < 60, so right.
                                view.measuredWidth - event.x < event.y -> owner.showItem(binding.rightIV)
                                else -> owner.showItem(binding.upIV)
                            }
                        }

                        else -> {
                            when {
                                view.measuredWidth - event.x < view.measuredHeight - event.y -> owner.showItem(binding.rightIV)
                                else -> owner.showItem(binding.downIV)
                            }
                        }
                    }
                }
                // Returning true for every action, moves included, keeps the rest of the gesture
                // coming to this listener.
                true
            }

            1 -> {
                if (event.action == MotionEvent.ACTION_DOWN) {
                    // With no context nothing happens: no command is sent and isActive is not
                    // flipped.
                    owner.context?.let {
                        // Context and icon id are handed to the icon swap callback by reference
                        val contextRef = Ref.ObjectRef<Context>()
                        contextRef.element = it
                        val resId = Ref.IntRef()
                        // isActive is read before it is flipped. When it is true, PLAY is sent
                        // with the play-to-pause icon. When it is false, PAUSE is sent with the
                        // pause-to-play icon.
                        if (owner.isActive) {
                            owner.launchAction(ConnectionRequest.PLAY)
                            resId.element = R.drawable.ic_action_play_to_pause
                        } else {
                            owner.launchAction(ConnectionRequest.PAUSE)
                            resId.element = R.drawable.ic_action_pause_to_play
                        }
                        owner.isActive = !owner.isActive
                        val binding = owner.binding

                        // A null binding still sends the command and flips the flag. Only the icon
                        // call is skipped.
                        if (binding != null) {
                            f_2.p(
                                0,
                                4,
                                300L,
                                binding.vcrPlayIV,
                                androidx.media3.common.util.f_2(contextRef, resId, binding, 18),
                            )
                        }
                    }
                }
                true
            }

            else -> {
                // Example: width 400 and x=150 falls in the left half because 150 < 200.
                val binding = owner.binding ?: return false
                when {
                    event.x < view.measuredWidth.toDouble() * 0.5 -> {
                        // A non-zero layout direction is right-to-left, which mirrors the halves
                        // so that the left half raises the volume.
                        if (TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) != 0) {
                            owner.handleTouch(event, binding.volUpIV, ConnectionRequest.VOLUP)
                        } else {
                            owner.handleTouch(event, binding.volDownIV, ConnectionRequest.VOLDOWN)
                        }
                    }

                    else -> {
                        if (TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) != 0) {
                            owner.handleTouch(event, binding.volDownIV, ConnectionRequest.VOLDOWN)
                        } else {
                            owner.handleTouch(event, binding.volUpIV, ConnectionRequest.VOLUP)
                        }
                    }
                }
                true
            }
        }
    }
}

/*
 * Runs one of many small deferred jobs, picked by taskId. run() casts target and payload to the
 * types that branch expects, so a mismatched pair fails with a ClassCastException when the job
 * runs, not when it is built. The branches cover layout work that reads measured view sizes,
 * banner ad loading, constraint rewiring, a red-dot offset, an added close button, an audio
 * chunking loop, and forwarding of player events to every registered listener. The branches share
 * no state. Measured sizes are zero until a view has been measured, so the size-based branches
 * only give useful numbers after layout.
 */
package app.dispatch3

import android.util.Base64
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.MarginLayoutParamsCompat
import androidx.fragment.app.FragmentContainerView
import app.ui.binding.RemotePageBinding
import app.ui2.BaseScreen
import app.ui.binding.FloatingListLayoutBinding
import app.ui.binding.MediaPadBinding
import androidx.transition.TransitionManager
import categories.CategoryType
import com.bumptech.glide.Glide
import com.bumptech.glide.f_2
import com.bravovik.remotefortoshiba.App
import com.bravovik.remotefortoshiba.onlinecontainer.features.touchpad.TouchPadSurfaceView
import com.bravovik.remotefortoshiba.remoteselect.RemoteSelectActivity
import com.bravovik.remotefortoshiba.search.SearchActivityNew
import com.bravovik.remotefortoshiba.topbar.TopBarView
import com.bravovik.remotefortoshiba.topstrip.top.TopStripView
import app.screen.ConnectionState
import app.devices.ui.EditableDeviceAdapter
import app.devices.ui.EditableDeviceViewHolder
import display.DisplayUtils
import app.remote6.FeatureFlags
import app.prefs.PrefsStore
import app.remote.RemoteFragment
import app.ui.touch.DragTouchListener
import touchpad.TouchPadClickListener
import app.remote5.TouchPadFragment
import app.ui.centerHorizontally
import app.ui.connectToParentEnd
import app.ui.connectToParentTop
import app.ui.connectViews
import app.ui.ensureViewId
import app.ui.pinGroupTop
import app.updates.FeatureUpdates
import app.util.AdLoader
import app.util.AppHelper
import app.voice.recognition.VoiceRecognizer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants.PlaybackQuality
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants.PlaybackRate
import youtube.PlayerCallbacks
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants.PlayerError
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants.PlayerState
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayerBridge

// Deferred UI and player callbacks; taskId selects the work done on target and payload.
class DispatchRunnable(
    @JvmField val taskId: Int,
    @JvmField val target: Any?,
    @JvmField val payload: Any?,
) : Runnable {

    /**
     * Exactly one branch runs for each call. Values 0 through 18 select a branch, and any other
     * taskId, including negatives, falls to the final state-change forwarding.
     */
    override fun run() {
        when (taskId) {
            0 -> {
                val fragment = target as MediaFragment
                val binding = payload as MediaPadBinding

                val container = binding.counterText as ConstraintLayout

                // Sets the touch start point to the container's centre. For example, a 400 by 300
                // container gives (200.0, 150.0).
                fragment.touchStartX = (container.measuredWidth * 0.5).toFloat()
                fragment.touchStartY = (container.measuredHeight * 0.5).toFloat()
            }
            1 -> {
                val fragment = target as MediaFragment
                val recycler = payload as View

                // The call below is made only for a view whose tag is not in fragment.tags. A null
                // tag is tested like any other value.
                if (recycler.tag !in fragment.tags) {
                    f_2.p(0, 6, 300L, recycler, null)
                }
            }
            2 -> {
                val screen = target as BaseScreen
                val adId = payload as String

                val container = screen.binding.bannerContainer as FrameLayout

                // The returned banner is stored on the screen, replacing whatever reference it
                // held before.
                screen.bannerAd = AdLoader.loadBanner(screen, container, adId, screen.bannerOptions, 2131165265)
            }
            3 -> {
                val screen = target as BaseScreen
                val state = payload as ConnectionState

                val frameLayout = screen.binding.fragmentContainerView as FragmentContainerView
                val layout = frameLayout.parent as ConstraintLayout
                // ConstraintSet addresses views by id, so the container needs an id before the set
                // is cloned and edited.
                frameLayout.ensureViewId()

                val cs = ConstraintSet()
                cs.clone(layout)
                // The old top constraint is cleared and applied first, so the previous anchor
                // cannot conflict with the one attached below.
                cs.clear(frameLayout.id, ConstraintSet.TOP)
                cs.applyTo(layout)

                // In full screen the container is pinned to the group top. Otherwise its top hangs
                // from the top bar's bottom. Either way the top bar is raised afterwards so it
                // draws over any overlap.
                if (state.isFullScreen()) {
                    (screen.binding.fragmentContainerView as FragmentContainerView).pinGroupTop(0)
                } else {
                    (screen.binding.fragmentContainerView as FragmentContainerView).connectViews(
                        ConstraintSet.TOP, screen.binding.topBarView as TopBarView, ConstraintSet.BOTTOM, 0
                    )
                }
                (screen.binding.topBarView as TopBarView).bringToFront()
            }
            4 -> {
                val frag = target as RemoteFragment
                val binding = payload as RemotePageBinding

                // If this lookup gives null, nothing is done: no keys are loaded and no transition
                // is started.
                val session = com.google.android.recaptcha.internal.a.a(frag) as BaseScreen?

                session?.let {
                    val buttonsContainer = binding.container as RelativeLayout
                    it.remoteActivityDidLoaded(buttonsContainer)

                    (frag.binding?.rootLayout as ConstraintLayout?)?.let { layout ->
                        // The page's next layout change (the keys just added) is animated.
                        TransitionManager.beginDelayedTransition(layout, null)
                    }
                }
            }
            5 -> {
                val imageView = target as ImageView
                @Suppress("UNCHECKED_CAST")
                val callback = payload as (Double, ByteArray) -> Unit

                // -1 marks a missing stored size. The image is only used when both the width and
                // the height were saved.
                val width = AppHelper.getPreferences().getInt("last_used_remote_width", -1)
                val height = AppHelper.getPreferences().getInt("last_used_remote_height", -1)
                val size = if (width != -1 && height != -1) width to height else null

                size?.let {
                    val (orgWidth, orgHeight) = it
                    // The last remote's image is stored as Base64 next to its original size
                    val bce = AppHelper.getPreferences().sharedPreferences.getString("last_used_remote_cg", null)
                    // A missing string skips the callback. A stored string that is not valid
                    // Base64 makes decode throw instead.
                    val img = if (bce != null) Base64.decode(bce, Base64.NO_WRAP) else null

                    // The ratio scales the stored width to the view's current width. For example,
                    // a measured width of 540 and a stored width of 1080 give 0.5. A view that has
                    // not been measured gives 0.0.
                    img?.let { bytes ->
                        val ratio = imageView.measuredWidth.toDouble() / orgWidth
                        callback.invoke(ratio, bytes)
                    }
                }
            }
            6 -> {
                val activity = target as RemoteSelectActivity
                val adId = payload as String

                // Keeps the loaded banner on the activity, replacing any earlier one.
                activity.bannerAd = AdLoader.loadBanner(activity, activity.binding.containerLayout as ViewGroup, adId)
            }
            7 -> {
                val activity = target as SearchActivityNew
                val adId = payload as String

                // Keeps the loaded banner on the activity as adView.
                activity.adView = AdLoader.loadBanner(activity, activity.binding.adsContainer as FrameLayout, adId)
            }
            8 -> {
                val holder = target as EditableDeviceViewHolder
                val adapter = payload as EditableDeviceAdapter

                val binding = holder.binding

                // The edit field starts with the text currently shown in the hint, so editing
                // begins from the existing name.
                binding.editText.setText(binding.hint.text)
                f_2.n(binding.editText, 200L, null, 14)

                EditableDeviceAdapter.animateEditRow(binding, true, true)
                // While the row is in edit mode, taps on the row root no longer count as clicks.
                binding.root.isClickable = false
            }
            9 -> {
                val categ = target as CategoryType
                val topBarView = payload as TopBarView

                // The returned collection is changed in place by the remove below. Everything
                // after that reads it without the current category.
                val openedCategs = FeatureFlags.categoriesWithUpdates()

                if (categ in openedCategs) {
                    val categoryUpdates = FeatureUpdates.getUpdates(categ)
                    // The key is built from the enum name. For a category named TV it is
                    // "TV_last_updates_count".
                    val lastUpdatesCountKey = "${categ.name}_last_updates_count"
                    // saveInt takes the value first and the key second. This records how many
                    // updates the category had when it was opened.
                    AppHelper.getPreferences().saveInt(categoryUpdates.size, lastUpdatesCountKey)
                    openedCategs.remove(categ)
                }

                // With no app config, the count is still saved but the indicator and background
                // are left untouched.
                App.appConfig?.let { config ->
                    val needToShowDot = config.getCategoryButtons().any { it in openedCategs }

                    topBarView.binding.run {
                        // If nothing is pending, the dot and the background are cleared. If
                        // something is pending but none of the config's buttons match, neither
                        // branch runs and the indicator keeps its previous look.
                        if (openedCategs.isEmpty()) {
                            f_2.p(0, 7, 0L, titlesRedDotIndicator, null)
                            titleInnerContainer.background = null
                        } else if (needToShowDot) {
                            f_2.n(titlesRedDotIndicator, 0L, null, 15)
                            titleInnerContainer.setBackgroundResource(2131231182)
                        }
                    }
                }
            }
            10 -> {
                val topBarView = target as TopBarView
                val afterOffsetSet = payload as Runnable?

                val binding = topBarView.binding

                val loc = IntArray(2)
                binding.titleInnerContainer.getLocationOnScreen(loc)
                // x is the container's trailing edge measured from the screen's leading side. In
                // LTR, left 100 plus width 200 gives 300. In RTL on a 1080-wide screen, a left of
                // 100 gives 980.
                val x = if (binding.titleInnerContainer.layoutDirection == View.LAYOUT_DIRECTION_RTL) {
                    DisplayUtils.screenWidth() - loc[0]
                } else {
                    loc[0] + binding.titleInnerContainer.width
                }

                val lp = binding.titlesRedDotIndicator.layoutParams as ViewGroup.MarginLayoutParams
                val extraMargin = 12
                val containerLp = binding.contentContainer.layoutParams
                val containerStart = if (containerLp is ViewGroup.MarginLayoutParams) {
                    MarginLayoutParamsCompat.getMarginStart(containerLp)
                } else 0

                // The offset is made relative to the content container's start and pulled back by
                // the extra margin. For example, x 300 with a start margin of 16 gives 300 - 16 -
                // 12 = 272.
                lp.marginStart = x - containerStart - extraMargin
                binding.titlesRedDotIndicator.setLayoutParams(lp)

                // The optional follow-up runs only after the new layout params are set, so it sees
                // the updated margin.
                afterOffsetSet?.run()
            }
            11 -> {
                val container = target as ViewGroup
                val stripView = payload as TopStripView

                // The square close area is 36% of the container's measured width. For example, a
                // width of 1000 gives 360, and a width of 0 gives 0.
                val size = (container.measuredWidth * 0.36).toInt()

                val closeButtonContainer = ConstraintLayout(stripView.context).apply {
                    this.tag = 55
                    layoutParams = ConstraintLayout.LayoutParams(size, size)
                }

                container.addView(closeButtonContainer)
                closeButtonContainer.pinGroupTop(0)
                closeButtonContainer.connectToParentEnd()

                // Touches on the added area are handled by the strip's own listener.
                closeButtonContainer.setOnTouchListener(stripView.stripTouchListener)

                val closeButton = AppCompatImageView(stripView.getContext()).apply {
                    // The image side is 80% of the area's side. For example, 360 gives 288.
                    val padding = (size * 0.8).toInt()
                    layoutParams = ConstraintLayout.LayoutParams(padding, padding)
                }

                Glide.with(stripView.getContext()).load(2131231672).into(closeButton)

                closeButtonContainer.addView(closeButton)
                // The image is centred horizontally and sits at the top of its area, with no top
                // margin.
                closeButton.centerHorizontally()
                closeButton.connectToParentTop(0)
            }
            12 -> {
                val container = target as ViewGroup
                val closeButtonContainer = payload as View

                // This reverses branch 11 when it is given the same container and the view that
                // branch added.
                container.removeView(closeButtonContainer)
            }
            13 -> {
                val touchPadFragment = target as TouchPadFragment
                val binding = payload as FloatingListLayoutBinding

                // The click listener is not set directly. It is handed to the touch listener
                // installed on the title view.
                val originalClickListener = TouchPadClickListener(touchPadFragment, 0)
                val textView = binding.topBarView as AppCompatTextView

                textView.setOnTouchListener(
                    DragTouchListener(originalClickListener, 0f, 6)
                )
                // Views are bound before the binding is read below. If that binding or its touch
                // pad is still null, no callback is set.
                touchPadFragment.bindViews(binding)

                val touchPad = touchPadFragment.binding?.recyclerView as TouchPadSurfaceView?
                touchPad?.callback = touchPadFragment

                f_2.n(binding.rootLayout, 0L, null, 15)
            }
            14 -> {
                val recognizer = target as VoiceRecognizer
                @Suppress("UNCHECKED_CAST")
                val listener = payload as ((ByteArray) -> Unit)?

                // Hands the listener fixed-size chunks of queued audio while listening
                while (recognizer.listening) {
                    // The queue is re-read on every pass. run() does not return until listening
                    // turns false, so this branch blocks the thread that runs it.
                    val audioQueue = recognizer.audioQueue.queue
                    val chunkSize = 206
                    var buffer: ByteArray? = null

                    // A chunk is only attempted once at least 206 bytes are queued. With fewer
                    // bytes the pass does nothing and the loop checks again.
                    if (audioQueue.size >= chunkSize) {
                        val tempBuffer = ByteArray(chunkSize)
                        var filled = 0
                        while (filled < chunkSize) {
                            // If the queue runs dry mid-chunk, the bytes already taken stay out of
                            // the queue and the partial chunk is not delivered.
                            val next = audioQueue.poll() as Byte? ?: break
                            tempBuffer[filled] = next
                            filled++
                        }
                        if (filled >= chunkSize) {
                            buffer = tempBuffer
                        }
                    }

                    // With a null listener, each complete chunk is still taken from the queue but
                    // goes nowhere.
                    buffer?.let { b ->
                        listener?.let { callback ->
                            callback(b)
                        }
                    }
                }
            }
            15 -> {
                val cb = target as PlayerCallbacks
                val quality = payload as PlaybackQuality

                // The host's listeners each receive the player instance with the new quality, in
                // list order.
                val host = cb.host as YouTubePlayerBridge.YouTubePlayerBridgeCallbacks
                for (l in host.listeners) {
                    l.onPlaybackQualityChange(host.getInstance(), quality)
                }
            }
            16 -> {
                val cb = target as PlayerCallbacks
                val rate = payload as PlaybackRate

                // Each registered listener receives the new playback rate, together with the
                // instance.
                val host = cb.host as YouTubePlayerBridge.YouTubePlayerBridgeCallbacks
                for (l in host.listeners) {
                    l.onPlaybackRateChange(host.getInstance(), rate)
                }
            }
            17 -> {
                val cb = target as PlayerCallbacks
                val videoId = payload as String

                // Each registered listener is told the current video id.
                val host = cb.host as YouTubePlayerBridge.YouTubePlayerBridgeCallbacks
                for (l in host.listeners) {
                    l.onVideoId(host.getInstance(), videoId)
                }
            }
            18 -> {
                val cb = target as PlayerCallbacks
                val error = payload as PlayerError

                // The error is passed to every registered listener. One listener throwing stops
                // the delivery to those after it.
                val host = cb.host as YouTubePlayerBridge.YouTubePlayerBridgeCallbacks
                for (l in host.listeners) {
                    l.onError(host.getInstance(), error)
                }
            }
            else -> {
                // This is reached for every taskId not matched above, and it forwards a state
                // change to all the host's listeners.
                val cb = target as PlayerCallbacks
                val state = payload as PlayerState

                val host = cb.host as YouTubePlayerBridge.YouTubePlayerBridgeCallbacks
                for (l in host.listeners) {
                    l.onStateChange(host.getInstance(), state)
                }
            }
        }
    }
}

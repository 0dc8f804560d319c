/*
 * Builds a media control pad. onCreateView inflates the binding, attaches touch listeners to its
 * views and, only when App.appConfig is a ConnectionNotifier, to the toolbar. Volume-key touches
 * shrink the key on press; on release they restore it and send a ConnectionRequest on the IO
 * dispatcher inside lifecycleScope. On tablets, onFirstLayout runs on every resume and sizes the
 * preview image from the gap between two guides: 16:9 in landscape, 9:16 in portrait. binding and
 * selectedView are set while the view exists and are cleared in onDestroyView.
 */
package app.dispatch3

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.callbacks.ClickLambda
import categories.CategoryType
import app.config.GrpcServiceHelper
import app.connection.ConnectionNotifier
import connection.ConnectionRequest
import app.screens.ConnectionState
import app.touch.GestureTouchListener
import app.ui.binding.MediaPadBinding
import app.keys.ExternalTvCommand
import commands.CommandArgs
import models.MediaOption
import app.util.AppHelper
import com.bumptech.glide.f_2
import com.bravovik.remotefortoshiba.App
import com.bravovik.remotefortoshiba.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MediaFragment : Fragment(), ConnectionState {

    /**
     * Assigned in onCreateView and nulled in onDestroyView. onFirstLayout returns early while it
     * is null.
     */
    var binding: MediaPadBinding? = null
    val leftTouchListener = PlayerTouchListener(this, 0)
    /**
     * One instance is shared by seven views in onCreateView, so any state it keeps is shared
     * across them.
     */
    val mainTouchListener = GestureTouchListener(ClickLambda(this, 22))
    val rightTouchListener = GestureTouchListener(rightListener = PlayerTouchListener(this, 1))
    val overlayTouchListener = PlayerTouchListener(this, 2)
    var selectedView: View? = null
    val mediaType = CategoryType.MEDIA
    var touchStartX = 0f
    var touchStartY = 0f
    override val isVisibleOnStart: Boolean
        get() = true
    var isActive = true
    /**
     * Holds the String tag of each view passed to showItem until its f_2.n callback removes it.
     * Showing the same view twice adds two entries, and each callback removes one of them.
     */
    val tags = arrayListOf<String>()

    companion object {
        const val DEFAULT_INDEX = 0
    }

    override fun releaseResources() {
    }

    override val category: CategoryType
        get() = mediaType
    override val isPlaying: Boolean
        get() = false

    override fun onFirstLayout() {
        val binding = this.binding ?: return
        // Posting defers the measurement until counterText has been laid out, so the guide y
        // positions are set.
        binding.counterText.post {

            binding.apply {
                if (GrpcServiceHelper.isTablet()) {
                    val orientation = getResources().configuration.orientation
                    if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                        // Landscape: 16:9
                        guideend.postDelayed({
                            // Guides at y=100 and y=820 give a height of 720f and a width of
                            // 720*16/9 = 1280f. toInt then truncates any fraction.
                            val pHeight = guideend.y - guidestart.y
                            val pWidth = pHeight * 16 / 9
                            previewImage.layoutParams.let {
                                it.width = pWidth.toInt()
                                it.height = pHeight.toInt()
                            }
                            previewImage.requestLayout()
                        }, 300)
                    } else {
                        // Portrait: 9:16
                        guidestart.postDelayed({
                            val pHeight = guideend.y - guidestart.y
                            // A gap of 1600f gives a width of 1600*9/16 = 900f.
                            val pWidth = pHeight * 9 / 16
                            previewImage.layoutParams.let {
                                it.width = pWidth.toInt()
                                it.height = pHeight.toInt()
                            }
                            previewImage.requestLayout()
                        }, 100)
                    }
                }
            }
        }
    }


    fun showItem(view: AppCompatImageView) {
        view.apply {
            // Holds the last view shown and is cleared in onDestroyView.
            selectedView = this
            // The view becomes visible while fully transparent. If its tag is not a String, the
            // cast below throws ClassCastException.
            alpha = 0f
            isVisible = true
            tags.add(view.tag as String)
            f_2.n(this, 50L, {
                tags.remove(view.tag as String)
            }, 12)
        }
    }

    fun launchAction(request: ConnectionRequest) {
        // The coroutine belongs to the fragment's lifecycleScope, so it is cancelled when the
        // fragment is destroyed. sendEvent runs off the main thread.
        lifecycleScope.launch(Dispatchers.Main) {
            withContext(Dispatchers.IO) {
                ConnectionNotifier.sendEvent(request)
            }
        }
    }

    /** A touch on a volume key, told apart by the key's label (ui_volume_up or ui_volume_down). */
    fun onVolumeTouch(stringRes: Int, event: MotionEvent, imageView: AppCompatImageView) {
        // Any label other than ui_volume_up maps to VOLDOWN.
        handleTouch(event, imageView, if (stringRes == R.string.ui_volume_up) ConnectionRequest.VOLUP else ConnectionRequest.VOLDOWN)
    }

    /** Sends the key of a tapped option button. */
    fun onOptionSelected(option: MediaOption) {
        // Because of the safe call, nothing is sent when a.a returns null.
        com.google.android.recaptcha.internal.a.a(this)?.sendAction(ExternalTvCommand(option.keyName), CommandArgs.NORMAL_BUTTON, null)
    }

    fun handleTouch(event: MotionEvent, view: AppCompatImageView, action: ConnectionRequest) {
        // Only DOWN and UP are handled, and the request is sent only on release. MOVE and all
        // other actions are ignored.
        when (event.action) {
            MotionEvent.ACTION_DOWN -> AppHelper.scaleDown(view)
            MotionEvent.ACTION_UP -> {
                AppHelper.resetScale(view)
                launchAction(action)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = MediaPadBinding.inflate(inflater, container, false).apply {
            left.setOnTouchListener(leftTouchListener)
            right.setOnTouchListener(rightTouchListener)
            mainlayout.setOnTouchListener(mainTouchListener)
            centerlayout.setOnTouchListener(mainTouchListener)
            mute.setOnTouchListener(mainTouchListener)
            unmute.setOnTouchListener(mainTouchListener)
            rightHalf.setOnTouchListener(mainTouchListener)
            buttonRow.setOnTouchListener(mainTouchListener)
            rightBottom.setOnTouchListener(mainTouchListener)
            // The runnable runs after counterText's next layout pass, not during inflation.
            counterText.post(DispatchRunnable(0, this@MediaFragment, this))
        }


        (App.appConfig as? ConnectionNotifier)?.let {
            binding!!.toolbar.setOnTouchListener(overlayTouchListener)
        } ?: run {
            binding!!.toolbar.visibility = View.INVISIBLE
        }


        return binding!!.root
    }


    override fun onDestroyView() {
        super.onDestroyView()
        selectedView = null
        // After this, onFirstLayout returns at its null check instead of touching destroyed views.
        binding = null
    }

    override fun onResume() {
        super.onResume()
        // Running onFirstLayout on every resume re-sizes the preview for the current orientation,
        // for example after a rotation.
        onFirstLayout()

        if (GrpcServiceHelper.isTablet()) {
            val orientation = getResources().configuration.orientation
        }

    }


}

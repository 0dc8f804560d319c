/*
 * Shows a preview of one media item, a photo or a video, picked from a list passed in the fragment
 * arguments, and hands it to a presenter for casting. onCreateView inflates the binding, wires the
 * touch areas and records the preview height. startPreview then fills the adapter from the
 * arguments and calls showItem, which takes the photo or the video path. Each path replaces
 * currentPresenter and loads the image through Glide. The companion's loadPreviewImage puts a
 * loaded resource on screen, resizes the preview area and starts thumbnail loading. All of this
 * shares binding, which is non-null only while the view exists, together with currentItem,
 * currentPresenter and previewHeight.
 */
package media

import kotlinx.coroutines.Dispatchers as AppDispatchers
import media.CastMediaPreviewBinding
import app.ui.touch.DragTouchListener
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import app.remote.observers.BaseFragment
import presenter.CastMediaHost
import app.image.CastImageLoader
import app.image.ImageTargetCallback as PreviewTarget
import presenter.ThumbnailLoader
import cast.video.CastVideoController
import app.dispatch.DispatchCallback
import app.util.AppHelper
import connection.ConnectionRequest
import app.touch.ViewTouchListener
import videocontrol.DismissHandler
import app.remote.observers.MediaItem2
import app.remote.observers.PhotoAsset
import app.remote.observers.RemoteVideoItem
import app.dialogs.DialogFactory
import app.util.DisplayUtils
import commands.ButtonPress
import commands.CommandArgs
import app.documents.BackPressCallback
import com.bumptech.glide.Glide
import com.bravovik.remotefortoshiba.R
import com.bravovik.remotefortoshiba.cast.castmedia.CastMediaLayoutManager
import kotlinx.coroutines.launch
import java.text.SimpleDateFormat
import java.util.Locale

class CastMediaPreviewFragment : BaseFragment(), CastMediaHost, AssetHost {

    /**
     * Holds the asset list and the selected and previous indices that startPreview reads.
     */
    val adapter = AssetAdapter(this)
    /**
     * Set by showItem before any loading starts, so loadPreviewImage can read which item it
     * belongs to; cleared in onDestroyView.
     */
    @JvmField var currentItem: MediaItem2? = null
    /**
     * Non-null only between onCreateView and onDestroyView; callers use safe calls, so late
     * callbacks do nothing once the view is gone.
     */
    var binding: CastMediaPreviewBinding? = null
    /**
     * Either a CastImageLoader or a CastVideoController for the item on screen; it is replaced per
     * item and released in close.
     */
    @JvmField var currentPresenter: ThumbnailLoader? = null
    /**
     * Stays 0 until the post in onCreateView runs after the first layout.
     */
    var previewHeight = DEFAULT_VALUE
    /**
     * Cleared every time the fragment resumes.
     */
    var isPlaybackPending = false

    /**
     * Registered in startPreview with this fragment as lifecycle owner; close disables it.
     */
    val backPressCallback = BackPressCallback(this, 1)
    val topTouchListener = DragTouchListener(DragHandler(this, 1))
    val bottomLeftTouchListener = DragTouchListener(DragHandler(this, 3))
    val bottomRightTouchListener = DragTouchListener(DragHandler(this, 2))

    /**
     * Created as a field initializer because AndroidX requires registerForActivityResult to be
     * called before the fragment is created.
     */
    val activityResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), DispatchCallback(this, 14))
    val titleTouchListener = DragTouchListener(DragHandler(this, 0))
    val roundTouchListener = ViewTouchListener(this, 2)

    override fun getRootLayout(): ConstraintLayout? {
        return binding?.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        val binding = CastMediaPreviewBinding.inflate(layoutInflater)

        binding.toolbar.setNavigationOnClickListener(this::onBackClick)

        binding.dragHandle.apply {
            // Maps percentage ranges to target heights: 0–30 gives -1, 30–50 gives half and 50–100
            // three quarters of the screen height, e.g. 1000 and 1500 for a 2000-pixel screen. The
            // values 30 and 50 each fall in two ranges.
            this.dragEndPercentageBank = hashMapOf(
                    (0..30) to -1,
                    (30..50) to (DisplayUtils.getScreenHeight() * 0.5).toInt(),
                    (50..100) to (DisplayUtils.getScreenHeight() * 0.75).toInt()
            )
        }

        // set areas which one can use to touch and play with the preview
        binding.roundView.setOnTouchListener(roundTouchListener)
        binding.topTouchArea.setOnTouchListener(topTouchListener)
        binding.bottomLeftTouchArea.setOnTouchListener(bottomLeftTouchListener)
        binding.bottomRightTouchArea.setOnTouchListener(bottomRightTouchListener)
        binding.titleTv.setOnTouchListener(titleTouchListener)

        // Posted so the height is read after layout; read earlier it would still be 0.
        binding.flexibleBackground.post {
            // remember the initial height of the preview area
            previewHeight = binding.flexibleBackground.height
        }

        // Every layout change of the content, such as a moved drag handle, recomputes the preview
        // size.
        binding.contentLayout.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
            updatePreviewSize()
        }
        // Stored only after all listeners are wired, so the other methods can reach the views.
        this@CastMediaPreviewFragment.binding = binding
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the item and binding keeps no view or item alive after the view is destroyed.
        currentItem = null
        binding = null
    }

    override fun onResume() {
        super.onResume()
        isPlaybackPending = false
    }

    override fun reportError(e: Exception) {
        // Only a video presenter is affected; with a photo presenter the error is ignored.
        stopPlayback()
    }

    override fun startPreview() {
        // Tied to this fragment's lifecycle, so the dispatcher drops the callback when the
        // fragment is destroyed.
        activity?.onBackPressedDispatcher?.addCallback(this, backPressCallback)

        // open with top item, in case no specific selection was before
        if (adapter.selectedIndex == null) {
            adapter.selectedIndex = 0
            adapter.previousIndex = 0
        }
        // Items are loaded only once; later calls skip loading and showing.
        if (adapter.items.isEmpty()) {
            context?.let { context ->
                binding?.let { binding ->
                    val assets = arguments?.let { arguments ->
                        if (Build.VERSION.SDK_INT >= 33) {
                            arguments.getSerializable("media_assets", ArrayList::class.java)
                        } else {
                            arguments.getSerializable("media_assets") as? ArrayList<*>
                        }
                    } as? ArrayList<MediaItem2>
                    if (assets != null) {
                        adapter.updateItems(assets)
                        val layoutManager = CastMediaLayoutManager(context, binding)
                        binding.recyclerView.layoutManager = layoutManager
                        binding.recyclerView.adapter = adapter
                    }
                }
            }
            // On the first call the index is 0 unless a selection was already made; with no
            // context nothing is shown.
            val item = adapter.items[adapter.selectedIndex!!]
            showItem(context ?: return, item)
        }
    }

    /**
     * Sets currentItem before dispatching; any item that is neither a PhotoAsset nor a
     * RemoteVideoItem throws a RuntimeException. The date is shown as short weekday, short month,
     * day and 24-hour time in the default locale; without a date, dateTv keeps its earlier text.
     */
    fun showItem(context: Context, mediaAsset: MediaItem2) {
        currentItem = mediaAsset
        when (mediaAsset) {
            is PhotoAsset -> {
                showPhotoPreview(mediaAsset)
            }
            is RemoteVideoItem -> {
                showVideoPreview(context, mediaAsset)
            }
            else -> throw RuntimeException("What is this state here?!")
        }
        mediaAsset.getDate()?.let {
            binding?.dateTv?.text = SimpleDateFormat("EEE, MMM d, HH:mm", Locale.getDefault()).format(it)
        }
    }

    private fun showPhotoPreview(mediaAsset: PhotoAsset) {
        CastImageLoader().apply {
            // A new loader is made per photo; if the previous presenter was also a CastImageLoader
            // it is replaced without release.
            this.castController = this@CastMediaPreviewFragment

            // release the previous presenter if it is of another kind
            if (CastImageLoader::class.java != currentPresenter?.javaClass) {
                currentPresenter?.release()
            }
            currentPresenter = this
        }

        // update ui
        binding?.controlsLayout?.let { controlsLayout ->
            com.bumptech.glide.f_2.p(0, 7, 0L, controlsLayout, null)
        }

        binding?.roundView?.let { roundView ->
            com.bumptech.glide.f_2.p(0, 7, 0L, roundView, null)
        }

        // load
        binding?.let {
            val previewIv = it.previewIv
            val callback = PreviewLoadCallback(this, it, 0)

            // read only the image bounds to size the request
            val options = BitmapFactory.Options()
            // With inJustDecodeBounds, decodeStream allocates no pixels and only fills outWidth
            // and outHeight.
            options.inJustDecodeBounds = true
            val uriString = mediaAsset.uriString
            // A missing file gives a null stream and thus zero bounds; other exceptions propagate.
            val stream = try {
                previewIv.context.contentResolver.openInputStream(Uri.parse(uriString))
            } catch (e: java.io.FileNotFoundException) {
                null
            }
            var outWidth = 0
            var outHeight = 0
            // use closes the stream even if decoding throws.
            stream?.use { input ->
                BitmapFactory.decodeStream(input, null, options)
                outWidth = options.outWidth
                outHeight = options.outHeight
            }
            // The request is fixed at 1000 pixels high with the width kept in ratio, e.g.
            // 4000×3000 gives 1333×1000; unreadable bounds pass null to the callback instead.
            if (outWidth != 0 && outHeight != 0) {
                Glide.with(previewIv)
                        .asBitmap()
                        .load(uriString)
                        .override((1000 * (outWidth.toFloat() / outHeight)).toInt(), 1000)
                        .into(PreviewTarget(0, callback))
            } else {
                callback.invoke(null)
            }
        }
    }

    private fun showVideoPreview(context: Context, mediaAsset: RemoteVideoItem) {
        // A fresh controller per video, with this fragment as host.
        val castVideoController =
                CastVideoController().apply {
                    host = this@CastMediaPreviewFragment
                    dismissHandler = DismissHandler(this)
                }

        // release the previous presenter if it is of another kind
        if (CastVideoController::class.java != currentPresenter?.javaClass) {
            currentPresenter?.release()
        }
        (currentPresenter as? CastVideoController)?.let { c ->
            c.stopCast(false)
        }
        currentPresenter = castVideoController

        // update ui
        binding?.controlsLayout?.let { controlsLayout ->
            com.bumptech.glide.f_2.n(controlsLayout, 500L, null, 14)
        }

        binding?.roundView?.let { roundView ->
            com.bumptech.glide.f_2.n(roundView, 500L, null, 14)
        }

        // Reuses an existing progress dialog, set to the loading text at 0 progress, or builds one
        // on the root layout; with no root layout there is none.
        val progressDialog = getProgressDialog().let {
            if (it != null) {
                it.showStatus(R.string.loading_video, 0F)
                it
            } else {
                getRootLayout()?.let { parent ->
                    val status = DialogFactory.createStatusDialog(parent.context, R.string.loading_video)
                    status.show(parent, true)
                    status
                }
            }
        }
        // Cancelling stops the cast with true, the same call stopPlayback makes.
        progressDialog?.userOnCancelBtnClick = {
            castVideoController.stopCast(true)
        }

        // load
        lifecycleScope.launch(AppDispatchers.IO) {
            castVideoController.doItNoUi(context, mediaAsset)
        }
        binding?.let {
            val previewIv = it.previewIv
            val callback = PreviewLoadCallback(this, it, 1)
            Glide.with(previewIv.context)
                    .asDrawable()
                    .load(mediaAsset.uriString)
                    .into(PreviewTarget(1, callback))
        }
    }

    /**
     * Returns early without a binding. The area height is the parent height minus the drag handle,
     * raised to at least the image width, so the area is never shorter than it is wide. The scale
     * measures how much narrower the fitted image is than the view: a 900×1000 drawable in a
     * 1000×1000 view gives 1+(1−900/1000)×1.2 = 1.12; a 500×1000 drawable gives 1.6, capped at
     * 1.2; images wider than the view give exactly 1.
     */
    fun updatePreviewSize() {
        val binding = this.binding ?: return
        val imageView = binding.previewIv
        val imageWidth = imageView.width
        val background = binding.flexibleBackground
        val layout = background.parent as View
        binding.dragHandle.let { dragHandleView ->
            val height = layout.height - dragHandleView.height
            val adjustedHeight =
                if (height < imageWidth) {
                    imageWidth
                } else {
                    height
                }
            background.layoutParams.height = adjustedHeight

            val imageDrawable = imageView.drawable
            imageDrawable?.let {
                val aspectRatio = it.intrinsicWidth.toFloat() / it.intrinsicHeight
                val newScale =
                    1 +
                            (
                                    1 -
                                            (
                                                    if (aspectRatio > imageWidth.toFloat() / imageView.height)
                                                        // scale crop horizontal
                                                        imageWidth.toFloat()
                                                    else
                                                        // scale crop vertical
                                                        imageView.height * aspectRatio
                                            ) / imageWidth
                            ) * 1.2
                if (newScale > 1.2) {
                    imageView.scaleX = 1.2f
                    imageView.scaleY = 1.2f
                } else {
                    imageView.scaleX = newScale.toFloat()
                    imageView.scaleY = newScale.toFloat()
                }
            }
        }
    }

    private fun onBackClick(view: View) {
        activity?.onBackPressedDispatcher?.onBackPressed()
    }

    fun handleTouchEvent(event: MotionEvent, button: AppCompatImageView, data: ConnectionRequest) {

        if (event.action == MotionEvent.ACTION_DOWN) {
            // Shrinks on press; only ACTION_DOWN and ACTION_UP are handled.
            AppHelper.scaleDown(button)

        } else if (event.action == MotionEvent.ACTION_UP) {

            AppHelper.resetScale(button)
            // The command is sent on release with the request given by the touch listener.
            getDeviceSession()?.sendCommand(ButtonPress(data), CommandArgs.NORMAL_BUTTON, null) ?: return
        }
    }

    /** Closes the preview: the presenter is released and the back stack popped. */
    fun close() {
        currentPresenter?.release()
        currentPresenter = null
        // Disabled so it no longer intercepts back presses once the fragment is leaving.
        backPressCallback.isEnabled = false
        activity?.supportFragmentManager?.popBackStack()
    }

    private fun stopPlayback() {
        (currentPresenter as? CastVideoController)?.stopCast(true)
    }

    companion object {

        /**
         * Initial previewHeight until the real height is measured.
         */
        const val DEFAULT_VALUE = 0

        /**
         * Shows a loaded preview [resource] in [imageViewToFill], resizes the preview area
         * and starts loading the thumbnail of the current item.
         */
        fun loadPreviewImage(host: CastMediaPreviewFragment, imageViewToFill: AppCompatImageView, resource: Any?) {
            // Resources that are neither Drawable nor Bitmap, null included, leave the old image
            // but still go through the scaling and resize below.
            when (resource) {
                is Drawable -> {
                    imageViewToFill.setImageDrawable(resource)
                }
                is Bitmap -> {
                    imageViewToFill.setImageBitmap(resource)
                }
            }
            imageViewToFill.apply {
                scaleType = ImageView.ScaleType.CENTER_CROP
            }

            // resize
            host.binding?.let { andResize ->
                andResize.flexibleBackground.let { flexibleBackground ->
                    val layoutParams =
                            flexibleBackground.layoutParams
                    // Resets the area to the height recorded at first layout, then
                    // updatePreviewSize computes the final height and scale from the new drawable.
                    layoutParams.height = host.previewHeight
                    flexibleBackground.layoutParams = layoutParams
                    host.updatePreviewSize()
                    host.currentItem?.let { item ->
                        host.lifecycleScope.launch(AppDispatchers.IO) {
                                // Runs on IO with the item current at launch, so a later showItem
                                // does not change which item this coroutine loads for.
                                LoadThumbnailCoroutine(host, imageViewToFill, item, null).invoke(this, null)
                        }
                    }
                }
            }
        }
    }
}

/*
 * Shows the cast start screen with three buttons (file, gallery, slideshow), each of which opens a
 * system picker through its own activity-result launcher. A shared pickerLocked flag lets only one
 * picker open until the fragment resumes again. Each button's red dot is shown from a
 * shared-preference flag, which the button turns off on first use. On resume the fragment checks
 * three pending-result fields in a fixed order, hides the top bar for the first one that is set,
 * then opens the matching screen. If none is set, it animates the top bar back in after a short
 * delay.
 */
package activityresult

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import androidx.fragment.app.replace
import androidx.lifecycle.lifecycleScope
import categories.CategoryType
import com.bravovik.remotefortoshiba.App
import com.bravovik.remotefortoshiba.R
import app.ui.binding.RoundItemBinding
import app.ui2.BaseScreen as DeviceActivity
import app.remote.observers.DocumentAsset
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import media.CastMediaPreviewFragment
import app.ui2.BaseScreen as DeviceCommands
import screens.PreviewScreen
import app.slideshow.ui.SlideshowSettingsFragment
import app.ui.touch.DragTouchListener

class CastFragment : Fragment(), PreviewScreen {

    /**
     * Set to true by whichever touch listener fires first and reset only in onResume, so repeated
     * touches while a picker is opening launch nothing more.
     */
    var pickerLocked = false

    private val mode = CategoryType.CAST
    /**
     * Assigned in onCreateView and cleared in onDestroyView, so the view hierarchy is not held
     * between view destruction and recreation.
     */
    private var binding: RoundItemBinding? = null

    override fun getCategory() = mode

    override fun withTopBar() = true
    override fun withDrawerMenu() = false

    override fun refreshTopBar() { }

    override fun resetTopBar() { }


    @SuppressLint("ClickableViewAccessibility")
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        val root = inflater.inflate(R.layout.block_main_preview, container, false)
        val viewBinding = RoundItemBinding.bind(root)
        binding = viewBinding

        // A missing key defaults to true, so each dot is visible until its listener stores false
        // under the same key via setFlag.
        viewBinding.blockMainPreviewRedDotCloudFile.visibility =
            if (App.get().preferences.sharedPreferences.getBoolean("red_dot_cast_file_button", true)) View.VISIBLE else View.GONE
        viewBinding.blockMainPreviewRedDotGallery.visibility =
            if (App.get().preferences.sharedPreferences.getBoolean("red_dot_cast_gallery_button", true)) View.VISIBLE else View.GONE
        viewBinding.blockMainPreviewRedDotSlideshow.visibility =
            if (App.get().preferences.sharedPreferences.getBoolean("red_dot_cast_slideshow_button", true)) View.VISIBLE else View.GONE

        viewBinding.blockMainPreviewFileBtn.setOnTouchListener(fileTouchListener)
        viewBinding.blockMainPreviewGalleryBtn.setOnTouchListener(galleryTouchListener)
        viewBinding.blockMainPreviewSlideshowBtn.setOnTouchListener(slideshowTouchListener)
        // The cast transport of the connected TV starts looking for it (app/cast2/CastSessionManager).
        app.lambdas.LambdaDispatch(1, this, inflater.context).invoke(null)

        // The non-null assertion holds because binding was assigned a few lines above.
        return binding!!.root
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }

    /**
     * onResume reads these in declaration order, acts on the first non-null one, and clears only
     * that one.
     */
    @JvmField var pendingCallback: DocumentAsset? = null
    @JvmField var pendingMediaAssets: ArrayList<*>? = null
    @JvmField var pendingSlideshowAssets: ArrayList<*>? = null

    /**
     * These launchers are registered as property initializers because registration must happen
     * before the fragment is started. Each passes its own index to ResultCallback.
     */
    private val galleryPickerLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        ResultCallback(this, 0)
    )

    private val slideshowPickerLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        ResultCallback(this, 1)
    )

    private val filePickerLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        ResultCallback(this, 2)
    )

    /**
     * DragTouchListener passes the touched view, whose context is read here.
     */
    private val fileTouchListener = DragTouchListener(callback = {
        if (!pickerLocked) {
            pickerLocked = true
            App.get().preferences.setFlag("red_dot_cast_file_button", false)

            val ctx      = it.context
            val mimeTypes = arrayOf(
                "application/pdf",
                "application/vnd.openxmlformats-officedocument.wordprocessingml.document",
                "application/vnd.ms-excel",
                "application/msword",
                "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet",
                "text/plain"
            )

            val picker = Intent(Intent.ACTION_OPEN_DOCUMENT).apply {
                addCategory(Intent.CATEGORY_OPENABLE)
                // The wildcard type combined with EXTRA_MIME_TYPES lets the document picker offer
                // every listed type at once, which a single type string cannot express.
                // CATEGORY_OPENABLE limits results to URIs that can be opened as streams.
                type = "*/*"
                putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes)
            }

            filePickerLauncher.launch(picker)
        }
    })

    private val slideshowTouchListener = DragTouchListener(callback = {
        if (!pickerLocked) {
            pickerLocked = true
            App.get().preferences.setFlag("red_dot_cast_slideshow_button", false)

            val ctx       = it.context
            val mimeTypes = arrayOf("image/*")

            // ACTION_PICK with EXTRA_ALLOW_MULTIPLE asks for several images in one selection.
            val picker    = Intent(Intent.ACTION_PICK).apply {
                putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes)
                putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
                type = mimeTypes.first()
            }
            // The chooser wraps the pick intent so the user chooses the app under the localized
            // title.
            val intent  = Intent.createChooser(picker, ctx.getString(R.string.select_pictures))

            slideshowPickerLauncher.launch(intent)
        }
    })

    private val galleryTouchListener = DragTouchListener(callback = {
        if (!pickerLocked) {
            pickerLocked = true
            App.get().preferences.setFlag("red_dot_cast_gallery_button", false)

            val ctx       = it.context
            val mimeTypes = arrayOf("image/*", "video/*")

            val picker    = Intent(Intent.ACTION_PICK).apply {
                putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes)
                putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
                // A single type string cannot cover both images and videos, so the type is a
                // wildcard and the extra lists the two families.
                type = "*/*"
            }
            val intent  = Intent.createChooser(picker, ctx.getString(R.string.select_images_videos))

            galleryPickerLauncher.launch(intent)
        }
    })

    /**
     * Returning from any picker resumes this fragment, so the lock is released here and any
     * pending result is handled here.
     */
    override fun onResume() {
        super.onResume()
        pickerLocked = false

        // Each branch returns early, so only one result is handled per resume. For example, if
        // pendingCallback and pendingMediaAssets are both set, this resume opens the action screen
        // and the media assets wait for a later resume.
        pendingCallback?.let { file ->
            animateTopBar(true) {
                (activity as DeviceActivity).openMultipleActionFragment(file = arrayListOf(file))
            }
            // The field is cleared at once, while the lambda keeps its own reference to file, so a
            // second resume before the animation ends does not repeat the action.
            pendingCallback = null
            return
        }

        pendingMediaAssets?.let { assets ->
            animateTopBar(true) {
                // If the activity is gone or is not the expected screen, the lambda returns;
                // pendingMediaAssets is still cleared below, so these assets are then discarded.
                val act = activity ?: return@animateTopBar
                val screen = act as? DeviceCommands ?: return@animateTopBar
                DeviceActivity.isInvalidateTopBar = false
                (screen as DeviceActivity).clearTopBar()
                val args = Bundle().apply { putSerializable("media_assets", assets) }
                // slide animations are mirrored for right-to-left layouts
                val isRtl = act.resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL
                act.supportFragmentManager.commit {
                    // The arguments are enter, exit, pop-enter and pop-exit in that order; under
                    // RTL each swaps left and right, so slides run in the reading direction.
                    setCustomAnimations(
                        if (isRtl) R.anim.cast_slide_in_left else R.anim.cast_slide_in_right,
                        if (isRtl) R.anim.cast_slide_out_right else R.anim.cast_slide_out_left,
                        if (isRtl) R.anim.cast_slide_in_right else R.anim.cast_slide_in_left,
                        if (isRtl) R.anim.cast_slide_out_left else R.anim.cast_slide_out_right
                    )
                    // Replacing under the tag "curr_frag" and adding to the back stack lets the
                    // back button return to this fragment, using the pop animations.
                    replace<CastMediaPreviewFragment>(2131362267, "curr_frag", args)
                    addToBackStack("media_cast_fragment")
                }
            }
            pendingMediaAssets = null
            return
        }

        // Reached only when both earlier fields are null; it follows the same steps as the media
        // branch but opens the slideshow settings screen with a different argument key.
        pendingSlideshowAssets?.let { assets ->
            animateTopBar(true) {
                val act = activity ?: return@animateTopBar
                val screen = act as? DeviceCommands ?: return@animateTopBar
                DeviceActivity.isInvalidateTopBar = false
                (screen as DeviceActivity).clearTopBar()
                val args = Bundle().apply { putSerializable("slideshow_assets", assets) }
                // slide animations are mirrored for right-to-left layouts
                val isRtl = act.resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL
                act.supportFragmentManager.commit {
                    setCustomAnimations(
                        if (isRtl) R.anim.cast_slide_in_left else R.anim.cast_slide_in_right,
                        if (isRtl) R.anim.cast_slide_out_right else R.anim.cast_slide_out_left,
                        if (isRtl) R.anim.cast_slide_in_right else R.anim.cast_slide_in_left,
                        if (isRtl) R.anim.cast_slide_out_left else R.anim.cast_slide_out_right
                    )
                    replace<SlideshowSettingsFragment>(2131362267, "curr_frag", args)
                    addToBackStack("slideshow_settings_fragment")
                }
            }
            pendingSlideshowAssets = null
            return
        }

        // With nothing pending, the top bar is shown again after 250 ms. Using lifecycleScope
        // cancels this delay if the fragment is destroyed first.
        lifecycleScope.launch(Dispatchers.Main) {
            delay(250)
            animateTopBar(false) { refreshTopBar() }
        }
    }

    override fun onTopBarDestroyed() {
        com.google.android.recaptcha.internal.a.b(this)
    }

    /**
     * The callback is handed to animateHide on the panel, so navigation starts only through that
     * 350 ms animation. If the screen or panel is null, the function returns and the callback
     * never runs.
     */
    private fun animateTopBar(animateDown: Boolean, callback: () -> Unit){

        val screen = com.google.android.recaptcha.internal.a.a(this) ?: return
        // A non-null screen that is not a DeviceActivity throws ClassCastException at this cast.
        val panel = (screen as DeviceActivity).getTopBar() ?: return
        panel.animateHide(animateDown, duration = 350L) {
            callback()
        }
    }
}

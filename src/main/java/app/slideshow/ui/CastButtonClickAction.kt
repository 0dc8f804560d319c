/*
 * Handles a click in one of three ways fixed by the mode passed at construction, each reading
 * state from the held SlideshowSettingsFragment and returning quietly when a value it needs is
 * null. Mode 0 releases the fragment's controls, packs entries, settings, a progress-derived
 * position and options into a SlideshowState, and replaces the current screen through a fragment
 * transaction. Mode 1 gives the controls a new media player and opens a bottom-choice sheet fed by
 * their presenter. Every other mode opens a bottom-choice sheet for quality choices and fills it
 * with two fixed entries.
 */
package app.slideshow.ui

import android.media.AudioAttributes
import android.os.Bundle
import android.util.Size
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.callbacks.ClickLambda
import app.controls.SeekCompleteListener
import app.device.connect.AppDialog
import app.download.SlideshowController as SlideshowFragment
import app.download.SlideshowState
import app.player.SeekableMediaPlayer
import app.quality.VideoQualityEntry
import app.device.connect.AppDialog as SheetDisplay
import app.ui.binding.BottomChoiceBinding
import app.util.DisplayUtils
import app.ui.list.BottomChoiceListView
import com.bravovik.remotefortoshiba.R
import media.LayoutChangeListener

class CastButtonClickAction(
    private val fragment: SlideshowSettingsFragment,
    private val mode: Int,
) : Function1<View, Unit> {

    override fun invoke(view: View) {
        when (mode) {
            0 -> {
                val sf = fragment
                val entries = sf.entries ?: return
                val settings = sf.settings ?: return
                val b = sf.binding ?: return
                val progressBar = b.progressBar ?: return
                // The position is the zero-based progress plus 2, the same value the seek bar
                // tooltip shows; progress 0 gives 2 and progress 5 gives 7.
                val position = progressBar.getProgress() + 2
                // Release runs before the activity lookup below, so the controls are released even
                // when the activity is null and no navigation follows.
                sf.controls.release()
                val options = sf.options
                val pkg = SlideshowState()
                pkg.entries = entries
                pkg.settings = settings
                pkg.position = position
                pkg.options = options
                val host = sf.activity ?: return
                val args = Bundle()
                args.putSerializable("slideshow_cast_package", pkg)
                // A layout direction of 1 is right-to-left, and each animation pair is mirrored so
                // the slides run the opposite way.
                val isRtl = host.getResources().getConfiguration().getLayoutDirection() == 1
                val enterAnim = if (isRtl) R.anim.cast_slide_in_left else R.anim.cast_slide_in_right
                val exitAnim = if (isRtl) R.anim.cast_slide_out_right else R.anim.cast_slide_out_left
                val popEnterAnim = if (isRtl) R.anim.cast_slide_in_right else R.anim.cast_slide_in_left
                val popExitAnim = if (isRtl) R.anim.cast_slide_out_left else R.anim.cast_slide_out_right
                val fm = host.getSupportFragmentManager()
                // The new SlideshowController in fragment_host gets the package through args and
                // the tag curr_frag, and the back stack entry lets back return here with the pop
                // animations.
                fm.beginTransaction().setCustomAnimations(enterAnim, exitAnim, popEnterAnim, popExitAnim)
                    .replace(R.id.fragment_host, SlideshowFragment::class.java, args, "curr_frag")
                    .addToBackStack("slideshow_cast_fragment")
                    .commit()
            }
            1 -> {
                val sf = fragment
                val bindingx = sf.binding ?: return
                val root = bindingx.root ?: return
                val controls = sf.controls
                // Each click builds a new player that replaces whatever controls.mediaPlayer held,
                // and its seek-complete listener gets both the controls and this player.
                val player = SeekableMediaPlayer()
                player.setAudioAttributes(AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_MUSIC).setUsage(AudioAttributes.USAGE_MEDIA).build())
                player.setOnSeekCompleteListener(SeekCompleteListener(controls, player))
                controls.mediaPlayer = player
                // This is built now but invoked with the dialog only at the end, after the sheet
                // is shown and its status set.
                val onSheetShown = ClickLambda(controls, 14)
                val presenter = controls.presenter
                val dialog = DisplayUtils.createBottomSheet(root.getContext(), presenter, 2131886780)
                dialog.setInitialHeight(2131166090)
                BottomChoiceListView.setupList(dialog, presenter.adapter)
                (dialog.binding as BottomChoiceBinding).root
                    .setBackgroundColor(ContextCompat.getColor(dialog.getContext(), 2131099817))
                // Each cast of dialog.binding to BottomChoiceBinding throws ClassCastException if
                // the sheet holds another binding type.
                val dragHandle = (dialog.binding as BottomChoiceBinding).dragHandle
                // drag ranges (percent) mapped to the sheet height they settle on
                dragHandle.dragEndPercentageBank =
                    hashMapOf(
                        (0..20) to 0,
                        (20..55) to (DisplayUtils.getScreenHeight() * 0.5).toInt(),
                        (55..100) to (DisplayUtils.getScreenHeight() * 0.7).toInt(),
                    )
                // The drag handle's parent must be a ConstraintLayout for this cast, and the
                // presenter goes both into its layout listener and onto the handle as callback.
                val parent = (dialog.binding as BottomChoiceBinding).dragHandle.getParent()
                (parent as ConstraintLayout).addOnLayoutChangeListener(LayoutChangeListener(presenter, 1))
                (dialog.binding as BottomChoiceBinding).dragHandle.callback = presenter
                SheetDisplay.show(dialog, root, true, null, 12)
                val title = dialog.getContext().getString(2131886381)
                dialog.updateStatus(2131165423, 2131099773, title, true)
                onSheetShown.invoke(dialog)
            }
            else -> {
                val sf = fragment
                val bindingx = sf.binding ?: return
                val root = bindingx.root ?: return
                val qualityChoices = sf.qualityChoices
                // This sheet is built from qualityChoices, and its adapter is the one refilled
                // after the sheet is shown.
                val dialog = DisplayUtils.createBottomSheet(root.getContext(), qualityChoices, 2131886781)
                dialog.setInitialHeight(2131166119)
                val adapter = qualityChoices.adapter
                BottomChoiceListView.setupList(dialog, adapter)
                (dialog.binding as BottomChoiceBinding).root
                    .setBackgroundColor(ContextCompat.getColor(dialog.getContext(), 2131099817))
                val statusContainer = (dialog.binding as BottomChoiceBinding).statusContainer
                // The status row is hidden here, while mode 1 fills it through updateStatus.
                statusContainer.setVisibility(View.GONE)
                val dragHandle = (dialog.binding as BottomChoiceBinding).dragHandle
                // With a 2000 px screen height, drags ending in 20..55 percent map to 1000 px and
                // 55..100 to 1400 px; 20 and 55 each lie in two ranges because Kotlin ranges
                // include both ends.
                dragHandle.dragEndPercentageBank =
                    hashMapOf(
                        (0..20) to 0,
                        (20..55) to (DisplayUtils.getScreenHeight() * 0.5).toInt(),
                        (55..100) to (DisplayUtils.getScreenHeight() * 0.7).toInt(),
                    )
                SheetDisplay.show(dialog, root, true, null, 12)
                root.setBackground(null)
                val size = Size(640, 480)
                val lowQuality = VideoQualityEntry(2131886554, 2131886553, 2131231605, 4.0f, 2000000, size)
                val size1 = Size(1280, 720)
                // The list is replaced after the sheet is shown, with 640x480 at position 0 and
                // 1280x720 at position 1, so the refresh below covers positions 0 and 1.
                adapter.items = listOf(
                    lowQuality,
                    VideoQualityEntry(2131886408, 2131886407, 2131231604, 30.0f, 5000000, size1),
                )
                adapter.notifyItemRangeChanged(0, adapter.items.size)
            }
        }
    }
}

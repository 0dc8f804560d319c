package app.slideshow.ui

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.SeekBar
import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.documents.BackPressCallback
import app.options.SlideshowOptions
import app.remote.observers.MediaItem2
import app.settings.SlideshowSettings
import app.ui.list.BottomChoiceListView
import com.bumptech.glide.Glide
import controls.ControlsView
import tooltip.TooltipPopup

/**
 * Slideshow settings: the picked pictures ("slideshow_assets"), seconds per picture (the bar's
 * progress + 2), music and quality sheets, and the cast button that opens the slideshow cast
 * screen with a SlideshowState.
 */
class SlideshowSettingsFragment : Fragment() {

    @JvmField var binding: SlideshowSettingsBinding? = null
    @JvmField var entries: ArrayList<*>? = null
    /** Frame size, rate and bitrate of the video; the low quality until another is chosen. */
    @JvmField var settings: SlideshowSettings? = SlideshowSettings(640, 480, 4.0f, 2000000)
    @JvmField var options: SlideshowOptions? = null
    @JvmField val controls = ControlsView(this)
    @JvmField val qualityChoices = QualityChoices(this)
    @JvmField val choiceHolder = ChoiceHolder()
    @JvmField var balloon: TooltipPopup? = null

    /** Finds the choice sheet open on this screen, if any. */
    inner class ChoiceHolder {
        fun getOpenList(): BottomChoiceListView? =
            binding?.rootLayout?.children?.firstOrNull { it is BottomChoiceListView } as BottomChoiceListView?
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val b = SlideshowSettingsBinding.inflate(inflater, container)
        binding = b
        @Suppress("DEPRECATION")
        entries = arguments?.let {
            if (Build.VERSION.SDK_INT >= 33) it.getSerializable("slideshow_assets", ArrayList::class.java)
            else it.getSerializable("slideshow_assets") as? ArrayList<*>
        }
        b.toolbar.setNavigationOnClickListener { activity?.onBackPressedDispatcher?.onBackPressed() }
        b.picturesList.layoutManager = LinearLayoutManager(b.root.context, RecyclerView.HORIZONTAL, false)
        b.picturesList.adapter = PicturesAdapter(entries?.filterIsInstance<MediaItem2>() ?: emptyList())
        b.progressBar.max = 8
        b.secondsText.text = "${b.progressBar.progress + 2} s"
        b.progressBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            val tooltip = SeekBarChangeHandler(this@SlideshowSettingsFragment, 0)
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                b.secondsText.text = "${progress + 2} s"
                tooltip.onProgressChanged(seekBar, progress, fromUser)
            }
            override fun onStartTrackingTouch(seekBar: SeekBar) = tooltip.onStartTrackingTouch(seekBar)
            override fun onStopTrackingTouch(seekBar: SeekBar) = tooltip.onStopTrackingTouch(seekBar)
        })
        val castAction = CastButtonClickAction(this, 0)
        val musicAction = CastButtonClickAction(this, 1)
        val qualityAction = CastButtonClickAction(this, 2)
        b.castButton.setOnClickListener { castAction(it) }
        b.musicButton.setOnClickListener { musicAction(it) }
        b.qualityButton.setOnClickListener { qualityAction(it) }
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, BackPressCallback(this, 2))
        return b.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        balloon?.dismiss()
        balloon = null
        controls.release()
        binding = null
    }

    private class PicturesAdapter(private val items: List<MediaItem2>) : RecyclerView.Adapter<PicturesAdapter.Holder>() {
        class Holder(val image: ImageView) : RecyclerView.ViewHolder(image)

        override fun getItemCount(): Int = items.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
            val size = (88 * parent.resources.displayMetrics.density).toInt()
            val image = ImageView(parent.context)
            image.layoutParams = RecyclerView.LayoutParams(size, size).apply { marginEnd = size / 11 }
            image.scaleType = ImageView.ScaleType.CENTER_CROP
            return Holder(image)
        }

        override fun onBindViewHolder(holder: Holder, position: Int) {
            Glide.with(holder.image).load(android.net.Uri.parse(items[position].getUri())).into(holder.image)
        }
    }
}

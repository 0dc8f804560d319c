package app.slideshow.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.bravovik.remotefortoshiba.R

/** View binding of layout fragment_slideshow_settings. */
class SlideshowSettingsBinding(
    @JvmField val root: ConstraintLayout,
    @JvmField val toolbar: Toolbar,
    @JvmField val picturesList: RecyclerView,
    @JvmField val secondsText: AppCompatTextView,
    @JvmField val progressBar: SeekBar,
    @JvmField val musicButton: AppCompatTextView,
    @JvmField val qualityButton: AppCompatTextView,
    @JvmField val castButton: AppCompatTextView,
) : ViewBinding {

    @JvmField val rootLayout: ConstraintLayout = root

    override fun getRoot(): View = root

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?): SlideshowSettingsBinding {
            val view = inflater.inflate(R.layout.fragment_slideshow_settings, parent, false)
            return SlideshowSettingsBinding(
                view as ConstraintLayout,
                view.findViewById(R.id.slideshow_toolbar),
                view.findViewById(R.id.slideshow_pictures),
                view.findViewById(R.id.slideshow_seconds),
                view.findViewById(R.id.slideshow_seconds_bar),
                view.findViewById(R.id.slideshow_music),
                view.findViewById(R.id.slideshow_quality),
                view.findViewById(R.id.slideshow_cast),
            )
        }
    }
}

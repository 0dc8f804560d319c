package app.slideshow.ui

import android.graphics.Color
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.device.connect.AppDialog
import app.quality.VideoQualityEntry
import app.settings.SlideshowSettings
import app.ui.list.BottomChoiceListView
import app.ui.list.ChoiceListCallback

/** The quality sheet of the slideshow settings: a tap picks a quality, confirm keeps it. */
class QualityChoices(private val fragment: SlideshowSettingsFragment) : ChoiceListCallback {

    @JvmField val adapter = Adapter()

    inner class Adapter : RecyclerView.Adapter<Adapter.Holder>() {
        inner class Holder(val row: LinearLayout) : RecyclerView.ViewHolder(row)

        var items: List<VideoQualityEntry> = emptyList()
        var selected = 0

        override fun getItemCount(): Int = items.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
            val row = LinearLayout(parent.context)
            row.orientation = LinearLayout.VERTICAL
            val pad = (12 * parent.resources.displayMetrics.density).toInt()
            row.setPadding(pad, pad, pad, pad)
            row.addView(TextView(parent.context).apply { setTextColor(Color.WHITE); textSize = 16f })
            row.addView(TextView(parent.context).apply { setTextColor(Color.LTGRAY) })
            row.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            return Holder(row)
        }

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val entry = items[position]
            (holder.row.getChildAt(0) as TextView).setText(entry.titleRes)
            (holder.row.getChildAt(1) as TextView).setText(entry.descriptionRes)
            holder.row.setBackgroundColor(if (position == selected) Color.rgb(0x2A, 0x30, 0x42) else Color.TRANSPARENT)
            holder.row.setOnClickListener {
                val old = selected
                selected = holder.bindingAdapterPosition
                notifyItemChanged(old)
                notifyItemChanged(selected)
            }
        }
    }

    override fun onCancelClicked(bottomChoiceListView: BottomChoiceListView) {
        AppDialog.dismiss(bottomChoiceListView, false, null, 3)
    }

    override fun onConfirmClicked(bottomChoiceListView: BottomChoiceListView) {
        adapter.items.getOrNull(adapter.selected)?.let {
            fragment.settings = SlideshowSettings(it.width, it.height, it.frameRate, it.bitrate)
        }
        AppDialog.dismiss(bottomChoiceListView, false, null, 3)
    }
}

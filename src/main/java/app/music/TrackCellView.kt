package app.music

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

/**
 * One row of the music list: the track name and one action button whose word says what a tap
 * does (download, stop the download, play, pause). The tag holds the row index.
 */
class TrackCellView(context: Context) : LinearLayout(context) {

    val titleView = TextView(context)
    val actionView = TextView(context)
    val progress = ProgressBar(context)
    var onAction: ((TrackCellView, TrackAction) -> Unit)? = null
    private var action = TrackAction.DOWNLOAD

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        val pad = (12 * resources.displayMetrics.density).toInt()
        setPadding(pad, pad, pad, pad)
        titleView.setTextColor(Color.WHITE)
        addView(titleView, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(progress, LayoutParams(pad * 2, pad * 2))
        actionView.setTextColor(Color.rgb(0x2F, 0x80, 0xED))
        actionView.setPadding(pad, 0, 0, 0)
        addView(actionView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        actionView.setOnClickListener { onAction?.invoke(this, action) }
        setOnClickListener { onAction?.invoke(this, if (action == TrackAction.PAUSE) TrackAction.PAUSE else action) }
        layoutParams = FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
    }

    /** Shows the track and the action a tap runs: downloading, downloaded, selected, playing. */
    fun bind(track: MusicTrack, downloading: Boolean, downloaded: Boolean, selected: Boolean, playing: Boolean) {
        titleView.text = track.displayName
        setBackgroundColor(if (selected) Color.rgb(0x2A, 0x30, 0x42) else Color.TRANSPARENT)
        progress.visibility = if (downloading) VISIBLE else GONE
        action = when {
            downloading -> TrackAction.CANCEL_DOWNLOAD
            !downloaded -> TrackAction.DOWNLOAD
            selected && playing -> TrackAction.PAUSE
            else -> TrackAction.PLAY
        }
        actionView.text = when (action) {
            TrackAction.CANCEL_DOWNLOAD -> "Stop"
            TrackAction.DOWNLOAD -> "Download"
            TrackAction.PAUSE -> "Pause"
            TrackAction.PLAY -> "Play"
        }
    }
}

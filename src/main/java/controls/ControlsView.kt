package controls

import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.device.connect.AppDialog
import app.options.SlideshowOptions
import app.player.SeekableMediaPlayer
import app.slideshow.music.TrackListState
import app.slideshow.ui.SlideshowSettingsFragment
import app.task2.DispatchTask
import app.ui.binding.BottomChoiceBinding
import app.ui.list.BottomChoiceListView
import app.ui.list.ChoiceListCallback
import drag.DragCallback
import ui.player.MediaProgressView
import ui.player.PlaceholderSource
import java.io.File

/**
 * The music controls of the slideshow settings: the music list sheet (presenter of its track
 * list), the player of the chosen track and its progress view, and the scroller that pages the
 * pictures while the music plays.
 */
class ControlsView(@JvmField var host: SlideshowSettingsFragment?) : ChoiceListCallback, DragCallback, PlaceholderSource {

    @JvmField var mediaPlayer: SeekableMediaPlayer? = null
    @JvmField var isPlaying = false
    @JvmField val handler = Handler(Looper.getMainLooper())
    @JvmField var seekPending = false
    @JvmField var progressView: MediaProgressView? = null
    /** A dialog showing the pictures while the music plays (MediaDialogBinding), if one is up. */
    @JvmField var dialog: AppDialog? = null
    @JvmField val tracksPanel = TrackListState(this)
    @JvmField val slideshow = Slideshow()

    val presenter: ControlsView get() = this
    val holder: ControlsView get() = this
    val adapter: TrackListState get() = tracksPanel

    /** Pages a picture list forward every few seconds while started. */
    class Slideshow {
        @JvmField val scroller = Scroller()
    }

    class Scroller {
        private var running: Runnable? = null

        fun start(recyclerView: RecyclerView) {
            stop(recyclerView)
            val step = object : Runnable {
                override fun run() {
                    val count = recyclerView.adapter?.itemCount ?: 0
                    if (count > 0) {
                        val manager = recyclerView.layoutManager as? androidx.recyclerview.widget.LinearLayoutManager
                        val next = ((manager?.findFirstVisibleItemPosition() ?: 0) + 1) % count
                        recyclerView.smoothScrollToPosition(next)
                    }
                    recyclerView.postDelayed(this, 3000L)
                }
            }
            running = step
            recyclerView.postDelayed(step, 3000L)
        }

        fun stop(recyclerView: RecyclerView) {
            running?.let { recyclerView.removeCallbacks(it) }
            running = null
        }
    }

    fun currentProgressView(): MediaProgressView? = progressView

    /** The music list sheet while it is shown. */
    fun getBindingHost(): BottomChoiceListView? {
        var parent = tracksPanel.attachedRecyclerView?.parent
        while (parent != null && parent !is BottomChoiceListView) parent = parent.parent
        return parent as BottomChoiceListView?
    }

    /** The music list sheet while it is shown (its binding is a BottomChoiceBinding). */
    fun currentDialog(): BottomChoiceListView? = getBindingHost()

    /** The sheet's content, faded with the visible height of the sheet. */
    fun getContentView(): View? = (getBindingHost()?.binding as BottomChoiceBinding?)?.recyclerView

    fun getPlaybackListener(): TrackListState = tracksPanel

    fun startPlayback() {
        val player = mediaPlayer ?: return
        if (player.currentPath == null) return
        player.start()
        refreshState()
    }

    fun togglePlayback() {
        val player = mediaPlayer ?: return
        if (player.isPlaying) {
            isPlaying = false
            handler.removeCallbacksAndMessages(null)
            player.pause()
        } else if (player.currentPath != null) {
            player.start()
        }
        refreshState()
    }

    fun onPlaybackPaused() {
        refreshState()
        tracksPanel.onPlaybackToggled()
    }

    /** Reads the player's state; while it plays, the progress view is updated every second. */
    fun refreshState() {
        val playing = mediaPlayer?.isPlaying == true
        handler.removeCallbacksAndMessages(null)
        isPlaying = playing
        if (playing) handler.post(DispatchTask(this, 25))
    }

    /** The play state after a pause or resume from the progress view. */
    fun refreshPlayState() = refreshState()

    /** Stops the music and frees the player. */
    fun release() {
        isPlaying = false
        handler.removeCallbacksAndMessages(null)
        mediaPlayer?.release()
        mediaPlayer = null
        progressView?.let { (it.parent as? android.view.ViewGroup)?.removeView(it) }
        progressView = null
    }

    override fun onCancelClicked(bottomChoiceListView: BottomChoiceListView) {
        AppDialog.dismiss(bottomChoiceListView, false, null, 3)
    }

    /** The selected track, once downloaded, becomes the slideshow's music. */
    override fun onConfirmClicked(bottomChoiceListView: BottomChoiceListView) {
        val index = tracksPanel.selectedIndex
        val host = this.host
        if (index != null && host != null) {
            val file = File(bottomChoiceListView.context.filesDir, "cast/slideshow/music_tracks/" + tracksPanel.items[index].fileName)
            if (file.exists()) host.options = SlideshowOptions(file.path)
        }
        AppDialog.dismiss(bottomChoiceListView, false, null, 3)
    }

    override fun getDraggableParent(): ConstraintLayout? = getBindingHost()?.getDraggableParent()

    override fun onDragDismissed() {
        getBindingHost()?.let { AppDialog.dismiss(it, true, null, 2) }
    }
}

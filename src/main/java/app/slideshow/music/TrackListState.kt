package app.slideshow.music

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.music.MusicTrack
import app.music.TrackCellView
import app.requests.RequestRegistry
import com.google.firebase.storage.FirebaseStorage
import controls.ControlsView
import java.io.File

/**
 * The music list of the slideshow: the tracks, the selected one, the ones downloading. listener is
 * the slideshow controls, which play the tracks. Tracks are downloaded from the storage folder
 * slideshow/music to filesDir/cast/slideshow/music_tracks.
 */
class TrackListState(@JvmField var listener: Any?) : RecyclerView.Adapter<TrackListState.Holder>() {

    class Holder(val cell: TrackCellView) : RecyclerView.ViewHolder(cell)

    @JvmField var items = ArrayList<MusicTrack>()
    @JvmField var selectedIndex: Int? = null
    @JvmField val downloadingIndexes = HashSet<Int>()
    var attachedRecyclerView: RecyclerView? = null
        private set

    val tracks: List<MusicTrack> get() = items
    val adapter: TrackListState get() = this

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        attachedRecyclerView = recyclerView
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        if (attachedRecyclerView === recyclerView) attachedRecyclerView = null
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(TrackCellView(parent.context).also { it.onAction = MusicTrackActionHandler(this) })

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val track = items[position]
        val cell = holder.cell
        cell.tag = position
        val file = trackFile(cell, track)
        val controls = listener as? ControlsView
        val playing = controls != null && controls.isPlaying && controls.mediaPlayer?.currentPath == file.path
        cell.bind(track, position in downloadingIndexes, file.exists(), selectedIndex == position, playing)
    }

    fun clearSelection(recyclerView: RecyclerView) {
        val old = selectedIndex ?: return
        selectedIndex = null
        notifyItemChanged(old)
    }

    fun refreshSelection(recyclerView: RecyclerView) {
        selectedIndex?.let { notifyItemChanged(it) }
    }

    fun select(index: Int, recyclerView: RecyclerView) {
        selectedIndex = index
        notifyItemChanged(index)
    }

    /** Playback started or stopped: the rows show the new play or pause action. */
    fun onPlaybackToggled() {
        notifyDataSetChanged()
    }

    /** Downloads the track of this cell; the row shows the progress until the file is there. */
    fun startDownload(cell: TrackCellView, track: MusicTrack) {
        val index = cell.tag as? Int ?: return
        val destination = trackFile(cell, track)
        destination.parentFile?.mkdirs()
        notifyItemChanged(index)
        val task = FirebaseStorage.getInstance().getReference("slideshow/music/" + track.fileName).getFile(destination)
        RequestRegistry.requests[track.fileName] = task
        task.addOnCompleteListener {
            RequestRegistry.requests.remove(track.fileName)
            downloadingIndexes.remove(index)
            if (!it.isSuccessful) destination.delete()
            notifyItemChanged(index)
        }
    }

    companion object {
        @JvmStatic
        fun trackFile(cell: android.view.View, track: MusicTrack): File =
            File(cell.context.filesDir, "cast/slideshow/music_tracks/" + track.fileName)
    }
}

/*
 * Handles taps on track cells and orders features. MusicTrackActionHandler finds the track from
 * the cell's Int tag in the shared TrackListState. It branches on the action's ordinal to stop a
 * download, play or toggle a stored file, pause, or start a download, then records the tap as
 * selected. Playback goes through the picker controller cast from the state's listener.
 * FeatureTypeComparator sorts by localized label, with POWER last.
 */
package app.slideshow.music

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import features.FeatureType
import app.lambdas.LambdaDispatch
import app.music.MusicTrack
import app.music.TrackAction
import app.music.TrackCellView
import controls.ControlsView as MusicPickerController
import app.music.player.PreparedListener
import app.requests.RequestRegistry
import app.ui.binding.BottomChoiceBinding as MusicListBinding
import app.ui2.BaseScreen
import com.google.firebase.storage.StorageTask
import java.io.File

class MusicTrackActionHandler(private val state: TrackListState) :
    (TrackCellView, TrackAction) -> Unit {

    override operator fun invoke(cell: TrackCellView, action: TrackAction) {
        val listener = state.listener
        if (listener != null) {
            // Throws ClassCastException if the listener is another type.
            val controller = listener as MusicPickerController
            val binding = controller.getBindingHost()?.binding as MusicListBinding?
            val recyclerView: RecyclerView? = binding?.recyclerView
            if (recyclerView != null) {
                // A tag that is not an Int makes the tap do nothing.
                val index = cell.tag as? Int
                if (index != null) {
                    val track: MusicTrack = state.tracks[index]
                    val downloading = state.downloadingIndexes
                    val fileName = track.fileName
                    // Branches on ordinal, so reordering TrackAction entries changes which branch
                    // runs.
                    when (action.ordinal) {
                        // Stop a running download of this track
                        0 -> {
                            // Cancels only if a task is registered under the file name; the
                            // registry entry is removed either way.
                            downloading.remove(index)
                            (RequestRegistry.requests.remove(fileName) as StorageTask<*>?)?.cancel()
                        }
                        // Play the downloaded track, or toggle it when it is already loaded
                        1 -> {
                            val context: Context = cell.context
                            // Only a file already under filesDir is played; when it is missing,
                            // the selection still updates below.
                            val relativePath = "cast/slideshow/music_tracks/" + fileName
                            val path: String? = if (File(context.filesDir, relativePath).exists()) {
                                File(context.filesDir, relativePath).path
                            } else {
                                null
                            }
                            if (path != null) {
                                val player = controller.mediaPlayer
                                if (player != null) {
                                    // The same path means the track is already loaded, so playback
                                    // is toggled rather than reloaded.
                                    if (player.currentPath == path) {
                                        controller.togglePlayback()
                                        controller.getPlaybackListener()?.onPlaybackToggled()
                                    } else {
                                        controller.isPlaying = false
                                        controller.handler.removeCallbacksAndMessages(null)
                                        controller.mediaPlayer?.pause()
                                        val onPrepared = LambdaDispatch(3, controller, track)
                                        controller.mediaPlayer?.let {
                                            // MediaPlayer accepts a new data source only after
                                            // reset. prepareAsync returns at once, and the
                                            // prepared listener fires later.
                                            it.reset()
                                            it.setOnPreparedListener(PreparedListener(onPrepared))
                                            it.setDataSource(path)
                                            it.prepareAsync()
                                        }
                                    }
                                }
                            }
                            val selected = state.selectedIndex
                            // A tap on another row clears the old selection, while a repeat tap on
                            // the selected row refreshes it; either way the index is then
                            // selected.
                            if (selected == null || selected != index) {
                                state.clearSelection(recyclerView)
                            } else {
                                state.refreshSelection(recyclerView)
                            }
                            state.select(index, recyclerView)
                        }
                        // Pause playback
                        2 -> {
                            controller.isPlaying = false
                            controller.handler.removeCallbacksAndMessages(null)
                            controller.mediaPlayer?.pause()
                            controller.onPlaybackPaused()
                            val selected = state.selectedIndex
                            if (selected == null || selected != index) {
                                state.clearSelection(recyclerView)
                            }
                        }
                        // Start downloading the track
                        3 -> {
                            downloading.add(index)
                            state.startDownload(cell, track)
                        }
                    }
                    // Assigned after the branches, so the branches above read the previous
                    // selection.
                    state.selectedIndex = index
                }
            }
        }
    }
}

class FeatureTypeComparator(private val screen: BaseScreen) : (FeatureType, FeatureType) -> Int {

    // POWER is ordered after every other feature, the rest by their label
    override operator fun invoke(first: FeatureType, second: FeatureType): Int {
        // Starting at 1 covers first being POWER: it sorts after everything, and two POWER values
        // give 1, not 0.
        var result = 1
        if (first != FeatureType.POWER) {
            if (second == FeatureType.POWER) {
                result = -1
            } else {
                val context: Context = screen
                // String.compareTo is case-sensitive, so for example "Zoom" sorts before "audio".
                result = context.getString(first.labelRes).compareTo(context.getString(second.labelRes))
            }
        }
        return result
    }
}

package app.controls

import android.media.MediaPlayer
import controls.ControlsView

/** Clears the controls' pending seek once the player has moved, and refreshes their state. */
class SeekCompleteListener(private val controls: ControlsView, private val player: MediaPlayer) :
    MediaPlayer.OnSeekCompleteListener {
    override fun onSeekComplete(mp: MediaPlayer) {
        controls.seekPending = false
        controls.refreshState()
    }
}

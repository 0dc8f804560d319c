package app.music.player

import android.media.MediaPlayer

/**
 * Starts a prepared track and hands its length in seconds to onPrepared (LambdaDispatch kind 3,
 * which shows the progress view of the slideshow controls).
 */
class PreparedListener(private val onPrepared: (Any?) -> Any?) : MediaPlayer.OnPreparedListener {
    override fun onPrepared(mp: MediaPlayer) {
        mp.start()
        onPrepared.invoke(mp.duration / 1000)
    }
}

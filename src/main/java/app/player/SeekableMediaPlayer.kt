package app.player

import android.media.MediaPlayer

/** The music player of the slideshow; currentPath is the file last set as its source. */
class SeekableMediaPlayer : MediaPlayer() {
    var currentPath: String? = null
        private set

    override fun setDataSource(path: String) {
        super.setDataSource(path)
        currentPath = path
    }

    override fun reset() {
        super.reset()
        currentPath = null
    }
}

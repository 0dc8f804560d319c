package app.music

import java.io.Serializable

/**
 * A music track of the slideshow, listed from the storage folder slideshow/music: its display name,
 * its file name there (and under filesDir/cast/slideshow/music_tracks once downloaded) and extension.
 */
class MusicTrack : Serializable {
    @JvmField var displayName: String = ""
    @JvmField var fileName: String = ""
    @JvmField var extension: String = ""
}

package app.music

/** What a tap on a track row asks for; MusicTrackActionHandler branches on the ordinal. */
enum class TrackAction {
    CANCEL_DOWNLOAD,
    PLAY,
    PAUSE,
    DOWNLOAD,
}

package controls

/**
 * Run when a sheet of the slideshow controls is dismissed; kind 4 (the music sheet) stops the
 * track being tried.
 */
class DialogDismissAction(private val controller: ControlsView, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? {
        controller.isPlaying = false
        controller.handler.removeCallbacksAndMessages(null)
        controller.mediaPlayer?.pause()
        controller.onPlaybackPaused()
        return null
    }
}

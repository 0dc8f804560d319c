package videocontrol

import cast.video.CastVideoController

/** Run when the video progress dialog is dismissed: the controller stops the cast. */
class DismissHandler(private val controller: CastVideoController) : () -> Unit {
    override fun invoke() {
        controller.stopCast(true)
    }
}

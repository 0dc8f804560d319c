package media

import android.view.View
import commands.ButtonPress
import commands.CommandArgs
import connection.ConnectionRequest

/**
 * Taps on the touch areas around the preview: 0 the title closes the preview, 1 the top area
 * toggles play and pause, 2 the bottom right area fast-forwards, 3 the bottom left one rewinds.
 */
class DragHandler(private val fragment: CastMediaPreviewFragment, private val kind: Int) : (View) -> Unit {

    private var playing = true

    override fun invoke(view: View) {
        val request = when (kind) {
            0 -> {
                fragment.close()
                return
            }
            1 -> {
                playing = !playing
                if (playing) ConnectionRequest.PLAY else ConnectionRequest.PAUSE
            }
            2 -> ConnectionRequest.FASTFORWARD
            else -> ConnectionRequest.REWIND
        }
        fragment.getDeviceSession()?.sendCommand(ButtonPress(request), CommandArgs.NORMAL_BUTTON, null)
    }
}

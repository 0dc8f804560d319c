package connection

import com.bravovik.remotefortoshiba.App
import com.bravovik.remotefortoshiba.instructionsnew.InstructionsActivityNew

/**
 * Remote keys sent while media is cast, and by the practice remote of the instructions screen.
 * command() is the key name the TV connection sends.
 */
enum class ConnectionRequest(private val command: String) : ComponentConnectionRequest {
    UP("KEYCODE_DPAD_UP"),
    DOWN("KEYCODE_DPAD_DOWN"),
    LEFT("KEYCODE_DPAD_LEFT"),
    RIGHT("KEYCODE_DPAD_RIGHT"),
    VOLUP("KEYCODE_VOLUME_UP"),
    VOLDOWN("KEYCODE_VOLUME_DOWN"),
    PLAY("KEYCODE_MEDIA_PLAY"),
    PAUSE("KEYCODE_MEDIA_PAUSE"),
    FASTFORWARD("KEYCODE_MEDIA_FAST_FORWARD"),
    REWIND("KEYCODE_MEDIA_REWIND");

    fun command(): String = command

    /** Sends the key to the connected device; a failure is only logged. */
    override suspend fun execute(activity: InstructionsActivityNew) {
        App.appConfig?.sendKey(activity, command) { e -> if (e != null) println(e) }
    }
}

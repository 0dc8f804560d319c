package connection;

/**
 * Remote keys sent while media is cast. command() is the key name the TV connection sends.
 */
public enum ConnectionRequest {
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

    private final String command;

    ConnectionRequest(String command) {
        this.command = command;
    }

    public final String command() {
        return command;
    }
}

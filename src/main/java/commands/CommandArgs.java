package commands;

/**
 * Kind of a command handed to a device session: a remote key, text, touch pad input, a voice
 * command, or one of the cast requests served from the local server.
 */
public enum CommandArgs {
    NORMAL_BUTTON,
    KEYBOARD_TYPE,
    TOUCH_PAD_MOVEMENT,
    TOUCH_PAD_TAP,
    VOICE_COMMAND,
    CAST_IMAGE,
    CAST_VIDEO,
    CAST_FILE,
    CAST_SLIDESHOW;

    /** True for the four kinds whose command is a CastFileRequest. */
    public final boolean isCast() {
        return this == CAST_IMAGE || this == CAST_VIDEO || this == CAST_FILE || this == CAST_SLIDESHOW;
    }
}

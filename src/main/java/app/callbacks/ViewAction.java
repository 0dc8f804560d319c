package app.callbacks;

/**
 * Actions the connection hands to the smart remote screen; the screen dispatches them by position:
 * 0 input sources, 1 keyboard, 2 close the quick-input dialog, 3 start voice, 4 stop voice, 5 timer.
 */
public enum ViewAction implements UiAction {
    POP_OPEN_INPUTS,
    POP_OPEN_KEYBOARD,
    CLOSE_KEYBOARD,
    ON_START_VOICE_COMMAND_CLICK,
    ON_STOP_VOICE_COMMAND_CLICK,
    POP_OPEN_TIMER
}

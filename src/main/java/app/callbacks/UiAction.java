package app.callbacks;

/**
 * An action that a view model hands back to its screen through a SimulateActionEvent; the screen
 * dispatches on the position.
 */
public enum UiAction {
    SHOW_INPUT,
    SHOW_KEYBOARD,
    DISMISS_QUICK_INPUT,
    START_VOICE_COMMAND,
    STOP_VOICE_COMMAND,
    SHOW_TIMER,
}

package app.callbacks;

/**
 * An action that a view model hands back to its screen through a SimulateActionEvent; the screen
 * dispatches on the position (the enum ViewAction holds the actions).
 */
public interface UiAction {
    int ordinal();
}

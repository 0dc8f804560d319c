package app.stats;

/**
 * Whether the device is unlocked, as the screen broadcasts tell.
 */
public final class ScreenStateTracker {
    public volatile boolean unlocked = true;
}

package app.shared;

/**
 * A switch and the handler told when it toggles.
 */
public final class SwitchHolder {
    public final Handler handler;

    public SwitchHolder(Handler handler) {
        this.handler = handler;
    }

    public interface Handler {
        void onToggle(boolean on);
    }
}

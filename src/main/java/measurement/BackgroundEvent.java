package measurement;

import helpers.ToStringHelper;

/** The app went to the background at timestampMillis (wall clock) and elapsedTime (uptime). */
public class BackgroundEvent {
    public final long timestampMillis;
    public final long elapsedTime;
    public final ToStringHelper helper;

    public BackgroundEvent(Tracker tracker, long timestampMillis, long elapsedTime) {
        this.helper = new ToStringHelper(tracker);
        this.timestampMillis = timestampMillis;
        this.elapsedTime = elapsedTime;
    }
}

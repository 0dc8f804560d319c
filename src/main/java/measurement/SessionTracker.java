package measurement;

import java.util.Timer;

/** Times the current session; endSession closes it at the given elapsed time. */
public class SessionTracker {
    public final Timer timer = new Timer(true);
    public long sessionEnd = -1L;

    public void endSession(long elapsedTime, boolean immediately, boolean fromTimer) {
        sessionEnd = elapsedTime;
    }
}

package sync;

import android.os.SystemClock;

/** A session timed from startTime (-1 when not started); finish ends it with a reason code. */
public class TimedSession {
    public static final Object LOCK = new Object();
    public long startTime = -1L;
    public long duration;
    public int finishReason;

    public void finish(int reason) {
        duration = SystemClock.elapsedRealtime() - startTime;
        finishReason = reason;
        startTime = -1L;
    }
}

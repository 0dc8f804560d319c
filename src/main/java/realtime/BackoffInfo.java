package realtime;

import java.util.Date;

/** Until when a realtime connection waits after failures. */
public class BackoffInfo {
    public final int failures;
    public final Date backoffEndTime;

    public BackoffInfo(int failures, Date backoffEndTime) {
        this.failures = failures;
        this.backoffEndTime = backoffEndTime;
    }
}

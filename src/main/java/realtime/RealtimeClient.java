package realtime;

import java.util.Date;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import installations.InstallationsClient;

/**
 * A realtime updates connection: it connects on scheduledExecutor once the backoff window in
 * metadata has passed, with the installation's id and token.
 */
public class RealtimeClient {
    public final ScheduledExecutorService scheduledExecutor = Executors.newSingleThreadScheduledExecutor();
    public final Metadata metadata = new Metadata();
    public final Object clock = new Object();
    public final Object installations = new InstallationsClient();
    public volatile boolean enabled = true;
    public Runnable connectTask;

    public static final class Metadata {
        public BackoffInfo backoff = new BackoffInfo(0, new Date(0));

        public BackoffInfo currentBackoff() {
            return backoff;
        }
    }

    public boolean canConnect() {
        return enabled;
    }

    /** Schedules the next attempt at the end of the backoff window. */
    public void retryLater() {
        Runnable task = connectTask;
        if (task == null) return;
        long delay = Math.max(0, metadata.currentBackoff().backoffEndTime.getTime() - System.currentTimeMillis());
        scheduledExecutor.schedule(task, delay, TimeUnit.MILLISECONDS);
    }
}

package measurement;

import android.util.Log;

/** The parts a trigger registration needs; the check methods fail on a missing part. */
public class TrackerContext {
    public TriggerStore triggerStore = new TriggerStore();
    public Scheduler scheduler = new Scheduler();
    public final EventLogger eventLogger = new EventLogger();

    public static final class EventLogger {
        public final Eligibility eligibilityLog = new Eligibility();
    }

    public static final class Eligibility {
        public void log(String message) {
            Log.i("TrackerContext", message);
        }
    }

    public static void checkStore(TriggerStore store) {
        if (store == null) throw new IllegalStateException("Component not created");
    }

    public static void checkScheduler(Scheduler scheduler) {
        if (scheduler == null) throw new IllegalStateException("Component not created");
    }

    public static void checkLogger(EventLogger logger) {
        if (logger == null) throw new IllegalStateException("Component not created");
    }
}

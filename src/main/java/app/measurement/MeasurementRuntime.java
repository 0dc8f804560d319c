package app.measurement;

import android.util.Log;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The measurement service's state: its log, flags and scheduler, and whether it collects data
 * (dataCollectionEnabled as set by the app, else dataCollectionDefault, else yes).
 */
public final class MeasurementRuntime {
    public final Logger logger = new Logger();
    public final Config config = new Config();
    public final MeasurementScheduler scheduler = new MeasurementScheduler();
    public Boolean dataCollectionDefault;
    public Boolean dataCollectionEnabled;

    public boolean isDataCollectionEnabled() {
        if (this.dataCollectionEnabled != null) {
            return this.dataCollectionEnabled;
        }
        return this.dataCollectionDefault == null || this.dataCollectionDefault;
    }

    /** Throws when a part of the service is used before it was made. */
    public static void checkInitialized(Object part) {
        if (part == null) {
            throw new IllegalStateException("Component not created");
        }
    }

    /** The service's log by level. */
    public static final class Logger {
        public final Level error = new Level(Log.ERROR);
        public final Level warn = new Level(Log.WARN);
        public final Level verbose = new Level(Log.VERBOSE);
    }

    /** Log lines at one level. */
    public static final class Level {
        private final int priority;

        Level(int priority) {
            this.priority = priority;
        }

        public void logMessage(String message) {
            Log.println(this.priority, "Measurement", message);
        }

        public void logWithValue(String message, Object value) {
            Log.println(this.priority, "Measurement", message + ": " + value);
        }

        public void logWithValues(Object value, String message, Object other) {
            Log.println(this.priority, "Measurement", message + ": " + value + ", " + other);
        }
    }

    /** Flag values, overridable per app id. */
    public static final class Config {
        private final Map<String, Boolean> overrides = new ConcurrentHashMap<>();

        public void set(String appId, MeasurementFlags flag, boolean value) {
            this.overrides.put(appId + "/" + flag.name, value);
        }

        public boolean isEnabled(String appId, MeasurementFlags flag) {
            Boolean value = this.overrides.get(appId + "/" + flag.name);
            return value != null ? value : flag.defaultValue;
        }
    }
}

package l1;

import android.content.SharedPreferences;
import android.util.Log;

/**
 * The measurement service's state: z() its preferences, m() its flags, zzj() its log.
 */
public final class a2_2 {
    private final SharedPreferences preferences;
    private final Flags flags = new Flags();
    private final Logger logger = new Logger();

    public a2_2(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    public SharedPreferences z() {
        return this.preferences;
    }

    public Flags m() {
        return this.flags;
    }

    public Logger zzj() {
        return this.logger;
    }

    /** Flag values, overridable per app id. */
    public static final class Flags {
        private final java.util.Map<String, Boolean> overrides = new java.util.concurrent.ConcurrentHashMap<>();

        public void a(String appId, A_2 flag, boolean value) {
            this.overrides.put(appId + "/" + flag.a, value);
        }

        public boolean B(String appId, A_2 flag) {
            Boolean value = this.overrides.get(appId + "/" + flag.a);
            return value != null ? value : flag.b;
        }
    }

    /** The log; x is its warning level. */
    public static final class Logger {
        public final Level x = new Level(Log.WARN);
    }

    /** Log lines at one level. */
    public static final class Level {
        private final int priority;

        Level(int priority) {
            this.priority = priority;
        }

        public void b(String message) {
            Log.println(this.priority, "Measurement", message);
        }

        public void c(String message, Object value) {
            Log.println(this.priority, "Measurement", message + ": " + value);
        }
    }
}

package measurement;

import android.os.Bundle;
import android.os.Looper;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * App usage tracker: logs, preferences, config, the session and the recorded events, all on
 * its worker thread.
 */
public class Tracker {
    public boolean inBackground;
    public final SessionTracker sessionTracker = new SessionTracker();
    private final Logs logs = new Logs();
    private final Prefs prefs = new Prefs();
    private final Config config = new Config();
    private final Events events = new Events();

    public static final class Log1 {
        private final String tag;

        Log1(String tag) {
            this.tag = tag;
        }

        public void log(String message) {
            Log.i(tag, message);
        }

        public void logWithArg(String message, Object arg) {
            Log.i(tag, message + ": " + arg);
        }
    }

    public static final class Logs {
        public final Log1 statusLog = new Log1("Tracker");
        public final Log1 timestampLog = new Log1("Tracker");
    }

    public static final class Prefs {
        public final AtomicBoolean backgroundedFlag = new AtomicBoolean();
    }

    public static final class Config {
        public boolean suppressed;
        public final Set<String> features = new HashSet<>();

        public boolean isSuppressed() {
            return suppressed;
        }

        public boolean hasFeature(Object scope, String flag) {
            return features.contains(flag);
        }
    }

    public static final class Events {
        public final List<Bundle> recorded = new ArrayList<>();

        public void record(long timestampMillis, String origin, String name, Bundle params) {
            Bundle event = new Bundle(params);
            event.putLong("timestamp", timestampMillis);
            event.putString("origin", origin);
            event.putString("name", name);
            recorded.add(event);
        }
    }

    public void checkThread() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Log.w("Tracker", "called on the main thread");
        }
    }

    public Logs zzj() {
        return logs;
    }

    public Prefs prefs() {
        return prefs;
    }

    public Config config() {
        return config;
    }

    public Events events() {
        return events;
    }
}

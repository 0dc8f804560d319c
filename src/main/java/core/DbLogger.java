package core;

import android.util.Log;

/**
 * Logs database maintenance problems under one tag.
 */
public final class DbLogger {
    private final String tag;

    public DbLogger(String tag) {
        this.tag = tag;
    }

    public void log(String message) {
        Log.w(tag, message);
    }

    public void logWithArg(String message, Object arg) {
        Log.w(tag, message + ": " + arg);
    }

    public void logWithArgs(Object arg1, String message, Object arg2) {
        Log.w(tag, message + ": " + arg1 + ", " + arg2);
    }
}

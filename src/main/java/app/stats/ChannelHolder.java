package app.stats;

import android.util.Log;

/** A log channel of the IR module: lines go to logcat under tag. */
public class ChannelHolder {
    public final String tag;

    public ChannelHolder(String tag) {
        this.tag = tag;
    }

    public void log(String message) {
        Log.i(tag, message);
    }

    public void debug(String message) {
        Log.d(tag, message);
    }

    public void error(String message, Throwable error) {
        Log.e(tag, message, error);
    }
}

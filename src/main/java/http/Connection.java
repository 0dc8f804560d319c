package http;

import android.util.Log;

import java.io.IOException;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * A connection whose pending task runs on executor; limit caps its concurrent streams and
 * refresh wakes the waiters after a change. Failures are logged.
 */
public class Connection {
    public final Object lock = new Object();
    public final Executor executor = Executors.newSingleThreadExecutor();
    public Runnable pendingTask = () -> { };
    public int limit;
    public IOException lastFailure;

    public void onFailure(IOException e) {
        lastFailure = e;
        Log.w("Connection", "connection failed", e);
    }

    public void refresh() {
        synchronized (lock) {
            lock.notifyAll();
        }
    }
}

package app.future;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import app.remote4.DispatchTask;
import app.remote4.RemoteClient;
import app.remote4.SslConfig;

/**
 * Loads the client's TLS setup off the main thread for its owner (a RemoteClient) and posts it back
 * as DispatchTask 9, which starts the connection unless the handle was cancelled first. A failure
 * is reported to the client's callback.
 */
public final class TaskHandle implements Runnable {

    public final Object owner;
    private final Context context;
    private final Handler handler;
    private volatile boolean cancelled;
    private Thread thread;

    public TaskHandle(Object owner, Context context, Handler handler) {
        this.owner = owner;
        this.context = context;
        this.handler = handler;
    }

    public final synchronized void start() {
        this.thread = new Thread(this, "AtvRemote.SslConfig");
        this.thread.start();
    }

    @Override
    public final void run() {
        try {
            SslConfig config = SslConfig.load(this.context);
            if (!this.cancelled) {
                this.handler.post(new DispatchTask(9, this, config));
            }
        } catch (Exception e) {
            Log.e("AtvRemote.SslConfig", "Could not load the client certificate", e);
            final RemoteClient client = (RemoteClient) this.owner;
            if (!this.cancelled) {
                this.handler.post(() -> client.callback.onConnectFailed(client, e));
            }
        }
    }

    public final boolean isCancelled() {
        return this.cancelled;
    }

    public final synchronized void cancel(boolean interrupt) {
        this.cancelled = true;
        if (interrupt && this.thread != null) {
            this.thread.interrupt();
        }
    }
}

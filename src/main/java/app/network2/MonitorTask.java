/*
 * Runs the monitor's register, unregister and re-check steps as jobs on its serial executor,
 * chosen by kind. Registration records a baseline connected state before the receiver starts. Each
 * re-check compares the fresh state with the stored value, and only on a change posts a
 * TaskRunnable kind 1 to the main thread to notify the listener.
 */
package app.network2;

import android.content.IntentFilter;
import android.util.Log;

import com.bumptech.glide.util.Util;

public final class MonitorTask implements Runnable {

    public final ConnectivityMonitor monitor;
    // 0 registers the receiver, 1 unregisters it, anything else re-checks connectivity.
    public final int kind;

    public MonitorTask(ConnectivityMonitor monitor, int kind) {
        this.kind = kind;
        this.monitor = monitor;
    }

    @Override
    public final void run() {
        switch(kind) {
            case 0:
                // The baseline is taken before registering, so the first change broadcast is
                // compared against the state at registration time.
                this.monitor.connected = this.monitor.isNetworkConnected();
                try {
                    this.monitor.context.registerReceiver(
                            this.monitor.receiver,
                            new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
                    this.monitor.registered = true;
                } catch(SecurityException e) {
                    if(Log.isLoggable("ConnectivityMonitor", 5)) {
                        Log.w("ConnectivityMonitor", "Failed to register", e);
                    }
                    // A SecurityException leaves the monitor marked unregistered and is only
                    // logged, at warn level.
                    this.monitor.registered = false;
                }
                return;
            case 1:
                // The flag prevents unregistering a receiver that was never registered, which
                // Context.unregisterReceiver rejects with IllegalArgumentException. It is cleared
                // before the call.
                if(this.monitor.registered) {
                    this.monitor.registered = false;
                    this.monitor.context.unregisterReceiver(this.monitor.receiver);
                }
                return;
            default:
                boolean prevConnected = this.monitor.connected;
                this.monitor.connected = this.monitor.isNetworkConnected();
                // Example: stored false and fresh true posts a notification with true. Repeated
                // broadcasts with an unchanged state post nothing.
                if(prevConnected != this.monitor.connected) {
                    if(Log.isLoggable("ConnectivityMonitor", 3)) {
                        Log.d("ConnectivityMonitor", "connectivity changed, isConnected: " + this.monitor.connected);
                    }

                    TaskRunnable connectivityChanged =
                            new TaskRunnable(1, this.monitor, this.monitor.connected);
                    Util.postOnUiThread(connectivityChanged);
                }

        }
    }

}

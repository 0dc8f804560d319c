/*
 * Watches network connectivity through a broadcast receiver of kind 0 that reacts to
 * connectivity-change broadcasts. register, unregister and each change broadcast all become
 * MonitorTask jobs on one serial executor, so they run one at a time, in submission order, off the
 * caller's thread. connected and registered are volatile because those jobs write them while other
 * threads may read them.
 */
package app.network2;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.util.Log;

import java.util.concurrent.Executor;

import com.bumptech.glide.util.GlideSuppliers;

public final class ConnectivityMonitor implements ConnectivityRegistrar {

    /**
     * The executor is static, so tasks from every monitor instance share a single queue and order.
     */
    public static final Executor executor = AsyncTask.SERIAL_EXECUTOR;
    public final Context context;
    public final GlideSuppliers.GlideSupplier connectivityManagerProvider;
    public final com.bumptech.glide.manager.ConnectivityMonitor.ConnectivityListener listener;
    public final AppBroadcastReceiver receiver =
            new AppBroadcastReceiver(this, 0);
    public volatile boolean registered;
    public volatile boolean connected;

    public ConnectivityMonitor(Context context, GlideSuppliers.GlideSupplier connectivityManagerProvider, ConnectivityCallback callback) {
        this.context = context.getApplicationContext();
        this.connectivityManagerProvider = connectivityManagerProvider;
        this.listener = callback;
    }

    @Override
    public final boolean register() {
        MonitorTask registerTask = new MonitorTask(this, 0);
        executor.execute(registerTask);
        return true;
    }

    // Treats a failed lookup as connected.
    public final boolean isNetworkConnected() {
        NetworkInfo activeNetworkInfo;
        try {
            activeNetworkInfo = ((ConnectivityManager) this.connectivityManagerProvider.get())
                    .getActiveNetworkInfo();
        } catch(RuntimeException e) {
            // Level 5 is Log.WARN, so the warning is written only when this tag is loggable at
            // warn level.
            if(Log.isLoggable("ConnectivityMonitor", 5)) {
                Log.w("ConnectivityMonitor", "Failed to determine connectivity status when connectivity changed", e);
            }
            return true;
        }
        // With no active network, getActiveNetworkInfo returns null and the result is false.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    @Override
    public final void unregister() {
        MonitorTask unregisterTask = new MonitorTask(this, 1);
        executor.execute(unregisterTask);
    }

}

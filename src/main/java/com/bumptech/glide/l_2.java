package com.bumptech.glide;

import android.net.ConnectivityManager;
import android.util.Log;

import com.bumptech.glide.manager.ConnectivityMonitor;
import com.bumptech.glide.util.GlideSuppliers;

import app.network2.ConnectivityRegistrar;
import app.network2.NetworkCallbackAdapter;

/**
 * Connectivity watcher from API 24 on: the default network callback tells it when the network
 * comes and goes; NetworkCallbackAdapter (mode 0) posts each change to the main thread, where b
 * is updated and c told of a change.
 */
public final class l_2 implements ConnectivityRegistrar {
    public final GlideSuppliers.GlideSupplier a;
    public boolean b;
    public final ConnectivityMonitor.ConnectivityListener c;
    public final NetworkCallbackAdapter d = new NetworkCallbackAdapter(this, 0);

    public l_2(GlideSuppliers.GlideSupplier connectivityManager, ConnectivityMonitor.ConnectivityListener listener) {
        this.a = connectivityManager;
        this.c = listener;
    }

    @Override
    public final boolean register() {
        ConnectivityManager manager = (ConnectivityManager) this.a.get();
        this.b = manager.getActiveNetwork() != null;
        try {
            manager.registerDefaultNetworkCallback(this.d);
            return true;
        } catch (RuntimeException e) {
            if (Log.isLoggable("ConnectivityMonitor", 5)) {
                Log.w("ConnectivityMonitor", "Failed to register callback", e);
            }
            return false;
        }
    }

    @Override
    public final void unregister() {
        ((ConnectivityManager) this.a.get()).unregisterNetworkCallback(this.d);
    }
}

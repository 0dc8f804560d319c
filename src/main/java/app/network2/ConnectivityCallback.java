package app.network2;

import com.bumptech.glide.manager.ConnectivityMonitor;
import com.bumptech.glide.util.Util;

import java.util.List;
import java.util.Set;

/**
 * Passes a connectivity change on to every listener in the registry (its primary set), on the main
 * thread.
 */
public final class ConnectivityCallback implements ConnectivityMonitor.ConnectivityListener {

    public final ObjectRegistry registry;

    public ConnectivityCallback(ObjectRegistry registry) {
        this.registry = registry;
    }

    @Override
    public final void onConnectivityChanged(boolean isConnected) {
        Util.assertMainThread();
        List listeners;
        synchronized (this.registry) {
            listeners = Util.getSnapshot((Set) this.registry.primary);
        }
        for (Object listener : listeners) {
            ((ConnectivityMonitor.ConnectivityListener) listener).onConnectivityChanged(isConnected);
        }
    }
}

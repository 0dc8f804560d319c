package app.netstate;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Whether a network is available, as app.network2.NetworkCallbackAdapter (mode 1) reports it; each
 * change is passed to the listeners.
 */
public final class NetworkStateTracker {
    public interface Listener {
        void onNetworkAvailabilityChanged(boolean available);
    }

    private final List<Listener> listeners = new CopyOnWriteArrayList<>();
    private volatile boolean available;

    public void addListener(Listener listener) {
        listeners.add(listener);
    }

    public boolean isAvailable() {
        return available;
    }

    public void setAvailable(boolean available) {
        if (this.available == available) {
            return;
        }
        this.available = available;
        for (Listener listener : listeners) {
            listener.onNetworkAvailabilityChanged(available);
        }
    }
}

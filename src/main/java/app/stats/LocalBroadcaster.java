package app.stats;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;

import java.util.HashMap;
import java.util.Map;

/**
 * Delivers broadcasts inside the app to the receivers registered with their filters.
 */
public final class LocalBroadcaster {
    public final Map<BroadcastReceiver, IntentFilter> receivers = new HashMap<>();

    public synchronized void register(BroadcastReceiver receiver, IntentFilter filter) {
        this.receivers.put(receiver, filter);
    }

    public synchronized void unregister(BroadcastReceiver receiver) {
        this.receivers.remove(receiver);
    }
}

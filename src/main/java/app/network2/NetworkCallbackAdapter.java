/*
 * Adapts ConnectivityManager network callbacks to one of three owners, chosen by mode. Mode 0
 * posts TaskRunnable kind 0 to the main thread, which updates the owner's stored connectivity
 * state. Mode 1 sets availability directly on a NetworkStateTracker, and mode 2 asks a
 * ReconnectWatcher's client to reconnect. Of the three, only mode 0 moves work off the callback
 * thread.
 */
package app.network2;

import android.net.ConnectivityManager;
import android.net.Network;

import app.netstate.NetworkStateTracker;
import app.reconnect.ReconnectWatcher;
import com.bumptech.glide.util.Util;

public final class NetworkCallbackAdapter extends ConnectivityManager.NetworkCallback {

    public final Object owner;
    // Selects how owner is interpreted in the callbacks.
    public int mode;

    public NetworkCallbackAdapter(Object owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    public NetworkCallbackAdapter(ReconnectWatcher watcher) {
        this(watcher, 2);
    }

    public NetworkCallbackAdapter(NetworkStateTracker tracker) {
        this(tracker, 1);
    }

    @Override
    public final void onAvailable(Network network) {
        switch (mode) {
            case 0:
                // The adapter itself, not the owner, is passed on; TaskRunnable reaches the owner
                // through its owner field.
                TaskRunnable networkConnectedRunnable = new TaskRunnable(0, this, true);
                Util.postOnUiThread(networkConnectedRunnable);
                break;
            case 1:
                NetworkStateTracker tracker = (NetworkStateTracker) owner;
                tracker.setAvailable(true);
                break;
            default:
                ((ReconnectWatcher) owner).client.reconnect();
        }

    }


    @Override
    public final void onBlockedStatusChanged(Network network, boolean z) {
        switch (mode) {
            // In mode 2 a reconnect is requested only when the network becomes unblocked. Every
            // other mode keeps the platform's default handling.
            case 2:
                if (!z) {
                    ((ReconnectWatcher) owner).client.reconnect();
                }
                break;
            default:
                super.onBlockedStatusChanged(network, z);
        }
    }


    @Override
    public final void onLost(Network network) {
        switch (mode) {
            case 0:
                TaskRunnable networkDisconnectedRunnable = new TaskRunnable(0, this, false);
                Util.postOnUiThread(networkDisconnectedRunnable);
                break;
            case 1:
                NetworkStateTracker tracker = (NetworkStateTracker) owner;
                tracker.setAvailable(false);
                break;
            default:
                // Mode 2 does nothing on loss; it reacts only to availability and unblocking.
                super.onLost(network);
        }
    }

}

package net.ixvito;

import android.net.nsd.NsdManager;
import android.net.nsd.NsdServiceInfo;

import discovery.DiscoveryCallback;
import discovery.DiscoveryService;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import kotlinx.coroutines.Job;

public final class ServiceDiscovery {

    public final DiscoveryService callback;

    // Queue to store services waiting to be resolved
    public final ConcurrentLinkedQueue pendingServices = new ConcurrentLinkedQueue();

    // Flag to indicate if the service discovery is currently in progress
    public final AtomicBoolean searching = new AtomicBoolean(true);

    // NSD manager and the listener used to resolve services
    public NsdManager nsdManager;
    public ResolveCallback resolveListener;

    // A thread-safe set to track active discovery listeners
    public final Set<NsdManager.DiscoveryListener> activeListeners = Collections.newSetFromMap(new ConcurrentHashMap<>());

    // Tracks the attempts and failures in the discovery process
    public final AtomicInteger attemptCount = new AtomicInteger(0);
    public final AtomicInteger failureCount = new AtomicInteger(0);

    // Flags indicating whether the manager is running and resolving its queue
    public final AtomicBoolean running = new AtomicBoolean(false);
    public final AtomicBoolean resolving = new AtomicBoolean(false);

    public ServiceDiscovery(DiscoveryService callback) {
        this.callback = callback;
    }

    // This method is responsible for resolving the next service in the queue
    public static void resolveNext(ServiceDiscovery obj) {
        // Skipped once stopped or before a resolve listener is set; queued services stay until
        // stopDiscovery clears them.
        if (!obj.running.get() || obj.resolveListener == null) {
            System.out.println("Attempt to resolve service skipped: Discovery is inactive or resolve listener is not set.");
            return;
        }

        // compareAndSet lets only one caller poll and start a resolve; a caller that loses the
        // race does nothing.
        if (obj.resolving.compareAndSet(false, true)) {
            NsdServiceInfo nextService = (NsdServiceInfo) obj.pendingServices.poll();
            if (nextService != null) {
                NsdManager manager = obj.nsdManager;
                if (manager != null) {
                    manager.resolveService(nextService, obj.resolveListener);
                }
            } else {
                // Cleared here when the queue was empty; after a successful poll the flag stays
                // set until ResolveCallback hears the resolve end.
                obj.resolving.set(false);
            }
        }
    }

    // This method records failures and checks if all discovery attempts failed
    public final void recordFailure() {
        // Locks this object so the increment and the comparison with attemptCount happen together.
        synchronized (this) {
            // Fires on exact equality, for example on the third failure when attemptCount is 3.
            if (failureCount.incrementAndGet() == attemptCount.get()) {
                reportError();
            }
        }
    }

    // Reports an error and stops the discovery
    public final void reportError() {
        // Stops first, so discovery and resolve callbacks see the cleared flags before the search
        // is torn down.
        stopDiscovery();
        DiscoveryService discoveryCallback = callback;
        if (discoveryCallback != null) {
            Exception exception = new Exception("All discovery attempts have failed.");
            System.out.println("Search error: " + exception.getLocalizedMessage());
            DiscoveryCallback listener = discoveryCallback.callback;
            if (listener != null) {
                // The listener is notified before it is cleared below, while the search is still
                // marked active.
                listener.onDiscovererChanged(discoveryCallback);
            }
            // A null token removes every pending callback and message on the handler.
            discoveryCallback.handler.removeCallbacksAndMessages(null);
            discoveryCallback.running = false;
            discoveryCallback.callback = null;
            Job job = discoveryCallback.discoveryJob;
            if (job != null) {
                job.cancel(null);
            }
        }
    }

    // Stops the discovery process
    public final void stopDiscovery() {
        // Flags are cleared before the listeners are stopped, so callbacks that arrive meanwhile
        // are ignored.
        running.set(false);
        searching.set(false);
        synchronized (this) {
            // Iterates over a copy, so changes to the set during stopServiceDiscovery don't affect
            // the loop.
            for (NsdManager.DiscoveryListener listener : new HashSet<>(activeListeners)) {
                // The per-listener try makes sure one failing stop does not prevent the others.
                try {
                    NsdManager manager = nsdManager;
                    if (manager != null) {
                        manager.stopServiceDiscovery(listener);
                    }
                } catch (Exception ex) {
                    System.out.println("Error stopping discovery: " + ex.getLocalizedMessage());
                }
            }

            activeListeners.clear();
        }
        // Nulled after the listeners are stopped; later resolves and stops then skip the manager.
        nsdManager = null;
        pendingServices.clear();
    }
}

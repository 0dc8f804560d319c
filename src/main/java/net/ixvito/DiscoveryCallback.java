package net.ixvito;

import android.net.nsd.NsdManager;
import android.net.nsd.NsdServiceInfo;

import org.jetbrains.annotations.NotNull;

// Callbacks of NSD (Network Service Discovery) service discovery
public final class DiscoveryCallback implements NsdManager.DiscoveryListener {

    // Reference to the parent ServiceDiscovery instance
    public final ServiceDiscovery discovery;

    // Creates a listener bound to the given ServiceDiscovery
    public DiscoveryCallback(ServiceDiscovery discovery) {
        // Counters, the pending queue and the flags all live on this shared ServiceDiscovery.
        this.discovery = discovery;
    }

    // Called when service discovery begins successfully
    @Override
    public final void onDiscoveryStarted(String service) {
        // Only logs; attemptCount is not changed here.
        System.out.println("Discovery started for " + service);
    }

    // Called when service discovery stops successfully
    @Override
    public final void onDiscoveryStopped(@NotNull String service) {
        synchronized (this) {
            // Decrement the count of active listeners
            // When the last listener has stopped and some attempts failed, report the error
            if (discovery.attemptCount.decrementAndGet() == 0 && discovery.failureCount.get() > 0) {
                // Example: with 2 attempts and 1 failure, the second stop reports; with no
                // failures, nothing is reported.
                discovery.reportError();
            }
        }
    }

    // Called when a service is found
    @Override
    public final void onServiceFound(@NotNull NsdServiceInfo serviceInfo) {
        // Log the found service
        System.out.println("Service found: " + serviceInfo.getServiceName());

        // Verify if the discovery process is still ongoing
        if(discovery.searching.get()) {
            // Add the found service to the pending list
            discovery.pendingServices.add(serviceInfo);
            // Try resolving the next service
            ServiceDiscovery.resolveNext(discovery);
        }
    }

    // Called when a service is lost
    @Override
    public final void onServiceLost(NsdServiceInfo serviceInfo) {
        // Using a ternary operator for a single line conditional string concatenation:
        System.out.println("Service lost: " + (serviceInfo != null ? serviceInfo.getServiceName() : null));
    }

    // Called when service discovery fails to start
    @Override
    public final void onStartDiscoveryFailed(String service, int errorCode) {
        // A start failure counts toward failureCount; once that equals attemptCount, every
        // listener is stopped and the error is reported.
        System.out.println("Discovery start failed for " + service + " with error code " + errorCode);
        // Record failure count
        discovery.recordFailure();
    }

    // Called when service discovery fails to stop
    @Override
    public final void onStopDiscoveryFailed(String service, int errorCode) {
        System.out.println("Discovery stop failed for " + service + " with error code " + errorCode);
        // Stop failures count the same as start failures, so they can also trigger reportError.
        discovery.recordFailure();
    }
}

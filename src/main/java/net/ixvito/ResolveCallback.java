package net.ixvito;

import android.net.nsd.NsdManager;
import android.net.nsd.NsdServiceInfo;

import app.network3.NetworkUtils;

import discovery.DiscoveryCallback;
import discovery.DiscoveryService;

import org.jetbrains.annotations.NotNull;

// Callback used for resolving NSD services
public final class ResolveCallback implements NsdManager.ResolveListener {

    // Reference to the parent ServiceDiscovery class
    public final ServiceDiscovery discovery;

    // Constructor to link this callback to the parent ServiceDiscovery instance
    public ResolveCallback(ServiceDiscovery discovery) {
        this.discovery = discovery;
    }

    // Called when the NSD manager fails to resolve a service
    @Override
    public final void onResolveFailed(@NotNull NsdServiceInfo serviceInfo, int errorCode) {
        // Log the failure information
        System.out.println("Resolve failed for " +
                serviceInfo.getServiceName() +
                " with error code " +
                errorCode
        );
        // Proceed to the next service to resolve
        discovery.resolving.set(false);
        ServiceDiscovery.resolveNext(discovery);
    }

    // Called when the NSD manager successfully resolves a service
    @Override
    public final void onServiceResolved(@NotNull NsdServiceInfo serviceInfo) {
        // Report the resolved service if a search is attached
        DiscoveryService search = discovery.callback;
        if (search != null) {
            // Conversion and notification both happen while the search's lock is held.
            synchronized (search) {
                // Conversion may yield null; such a service is not reported.
                ResolvedService service = NetworkUtils.INSTANCE.parseNsdService(serviceInfo);
                if (service != null) {
                    // A null listener, as left by reportError, means the result is dropped.
                    DiscoveryCallback listener = search.callback;
                    if (listener != null) {
                        listener.onServiceAdded(service);
                    }
                }
            }
        }
        // Called whether or not the result was reported.
        discovery.resolving.set(false);
        ServiceDiscovery.resolveNext(discovery);
    }
}

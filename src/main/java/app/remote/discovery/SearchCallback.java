/*
 * Receives discovery events from one adapter on behalf of a SearchController. When the adapter
 * finishes, its entry in adapterStates becomes IDLE, and once no entry is SEARCHING the search may
 * be rescheduled for requiredIp on the session manager's scope. A discovered service whose ip
 * equals requiredIp stops the search completely and schedules a ServiceSearchHandler for that
 * service. Both callbacks skip their state changes once this callback's scope is no longer active.
 */
package app.remote.discovery;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.internal.MainDispatcherLoader;

import app.cast2.CastSessionManager;

import discovery.DiscoveryCallback;
import discovery.DiscoveryService;
import discovery.PlaceholderSource;

import kotlinx.coroutines.CoroutineScopeKt;

import java.io.PrintStream;
import java.util.HashMap;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public final class SearchCallback implements DiscoveryCallback {
    public final SearchController owner;
    public final CoroutineScope scope;
    /**
     * The adapter this callback was created for; onDiscovererChanged marks this one IDLE, not the
     * argument it receives.
     */
    public final DiscoveryService adapter;

    public SearchCallback(CoroutineScope coroutineScope, SearchController searchController, DiscoveryService searchAdapter) {
        this.scope = coroutineScope;
        this.owner = searchController;
        this.adapter = searchAdapter;
    }

    @Override
    public final void onDiscovererChanged(DiscoveryService it) {
        DiscoveryService adapter = this.adapter;
        PrintStream out = System.out;
        out.print((Object) ("Search adapter: " + adapter + " finished search"));
        SearchController searchController = this.owner;
        // adapterStates is null after a complete stop, so a finish event that arrives after such a
        // stop changes nothing.
        if (searchController.adapterStates != null && CoroutineScopeKt.isActive(this.scope)) {
            Map map = searchController.adapterStates;
            Intrinsics.checkNotNull(map);
            Intrinsics.checkNotNullExpressionValue(adapter, "$it");
            map.put(adapter, SearchState.IDLE);
            HashMap hashMap = searchController.adapterStates;
            Intrinsics.checkNotNull(hashMap);
            // every adapter is done searching
            if (!hashMap.values().contains(SearchState.SEARCHING) && !searchController.searchStopped) {
                // Example: with one adapter IDLE and another still SEARCHING nothing happens here;
                // the second adapter's finish event finds both IDLE and reaches this point.
                String ip = searchController.requiredIp;
                boolean z = searchController.autoRestart;
                CastSessionManager castSessionManager = searchController.activityProvider;
                if (z && ip != null) {
                    if (castSessionManager != null) {
                        CoroutineScope scope = castSessionManager.getScope();
                        if (scope != null) {
                            // Passes the session manager's scope, the IO dispatcher and a new
                            // IpSearchRestarter to Q; with no manager or no scope nothing is
                            // scheduled.
                            com.bumptech.glide.c.Q(scope, Dispatchers.getIO(), new IpSearchRestarter(searchController, ip, null), 2);
                        }
                    }
                } else if (castSessionManager != null) {
                    // Reached when autoRestart is off or requiredIp is null while a session
                    // manager exists; only a message is printed.
                    out.println((Object) "Search done but should run again!");
                }
            }
        }
    }

    @Override
    public final void onServiceAdded(PlaceholderSource service) {
        // Matching uses exact equality of service.ip with requiredIp; every other service is
        // ignored.
        Intrinsics.checkNotNullParameter(service, "service");
        if (CoroutineScopeKt.isActive(this.scope)) {
            SearchController searchController = this.owner;
            if (searchController.searchStopped) {
                return;
            }
            String ip = searchController.requiredIp;
            if (ip == null || !Intrinsics.areEqual(service.ip, ip)) {
                return;
            }
            CastSessionManager castSessionManager = searchController.activityProvider;
            if (castSessionManager != null) {
                CoroutineScope scope = castSessionManager.getScope();
                if (scope != null) {
                    // Stopping completely sets searchStopped, stops any adapters, clears
                    // requiredIp and adapterStates and schedules observer removal, so further
                    // events from this search fall through the early checks; the matched service
                    // still reaches the handler through its constructor.
                    searchController.stopSearch(true);
                    // Cleared as well, so the restart branch in onDiscovererChanged stays off.
                    searchController.autoRestart = false;
                    CoroutineDispatcher defaultScheduler = Dispatchers.getDefault();
                    com.bumptech.glide.c.Q(scope, MainDispatcherLoader.dispatcher, new ServiceSearchHandler(searchController, service, null), 2);
                }
            }
        }
    }
}

/*
 * Drives device discovery toward one target IP and ties it to an activity's lifecycle. startSearch
 * records the target and, when the session manager supplies both an activity and a scope,
 * schedules a SearchLauncher and keeps its job; stopSearch cancels that job and idles and stops
 * each adapter. A complete stop also forgets the target and adapters and schedules removal of this
 * observer. Resuming restarts a remembered target, and stopping pauses it without forgetting it.
 */
package app.remote.discovery;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.internal.MainDispatcherLoader;

import app.cast2.CastSessionManager;

import discovery.DiscoveryService;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import kotlin.jvm.internal.Intrinsics;

public final class SearchController implements LifecycleEventObserver {
    public boolean autoRestart;
    public boolean observing;
    /**
     * Maps each DiscoveryService to its SearchState; null before the adapters are built and after
     * a complete stop.
     */
    public HashMap adapterStates;
    public CastSessionManager activityProvider;
    /**
     * Set by every stopSearch and cleared by startSearch; the callbacks check it to ignore events
     * from a stopped search.
     */
    public boolean searchStopped;
    /**
     * The IP being looked for; kept across a partial stop so ON_RESUME can restart, and cleared by
     * a complete stop.
     */
    public String requiredIp;
    public Job searchJob;

    public final void startSearch(String requiredIp, boolean autoRestart) {
        Intrinsics.checkNotNullParameter(requiredIp, "requiredIp");
        this.searchStopped = false;
        this.requiredIp = requiredIp;
        this.autoRestart = autoRestart;
        CastSessionManager castSessionManager = this.activityProvider;
        AppCompatActivity activity;
        if (castSessionManager != null) {
            activity = castSessionManager.getActivity();
        } else {
            activity = null;
        }
        CoroutineScope coroutineScope;
        if (castSessionManager != null) {
            coroutineScope = castSessionManager.getScope();
        } else {
            coroutineScope = null;
        }
        // Without an activity or a scope the search cannot run, so it is stopped completely, which
        // also clears the requiredIp just stored.
        if (activity == null) {
            stopSearch(true);
        } else if (coroutineScope == null) {
            stopSearch(true);
        } else if (!this.searchStopped) {
            CoroutineDispatcher defaultScheduler = Dispatchers.getDefault();
            this.searchJob = com.bumptech.glide.c.Q(coroutineScope, MainDispatcherLoader.dispatcher, new SearchLauncher(this, activity, null), 2);
        }
    }

    public final void stopSearch(boolean completely) {
        this.searchStopped = true;
        // With no adapters there is nothing to cancel or stop, and a complete stop then also skips
        // clearing requiredIp and scheduling the observer removal.
        if (this.adapterStates == null) {
            return;
        }
        Job job = this.searchJob;
        if (job != null) {
            job.cancel(null);
        }
        HashMap hashMap = this.adapterStates;
        Intrinsics.checkNotNull(hashMap);
        // Replacing the value of an existing key is not a structural change to a HashMap, so the
        // put inside this keySet loop is allowed.
        for (DiscoveryService searchAdapter : (Set<DiscoveryService>) hashMap.keySet()) {
            Map map = this.adapterStates;
            Intrinsics.checkNotNull(map);
            Intrinsics.checkNotNull(searchAdapter);
            map.put(searchAdapter, SearchState.IDLE);
            searchAdapter.stop();
        }
        System.out.println((Object) "search: status changed to IDLE!");
        if (completely) {
            this.adapterStates = null;
            this.requiredIp = null;
        }
        CastSessionManager castSessionManager = this.activityProvider;
        if (completely && castSessionManager != null) {
            CoroutineScope scope = castSessionManager.getScope();
            if (scope != null) {
                CoroutineDispatcher defaultScheduler = Dispatchers.getDefault();
                com.bumptech.glide.c.Q(scope, MainDispatcherLoader.dispatcher, new SearchObserverRemover(this, null), 2);
            }
        }
    }

    @Override
    public final void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        Intrinsics.checkNotNullParameter(source, "source");
        Intrinsics.checkNotNullParameter(event, "event");
        if (event == Lifecycle.Event.ON_RESUME) {
            String str = this.requiredIp;
            if (str != null) {
                Intrinsics.checkNotNull(str);
                startSearch(str, true);
                return;
            }
            return;
        }
        if (event == Lifecycle.Event.ON_STOP) {
            stopSearch(false);
        }
    }
}

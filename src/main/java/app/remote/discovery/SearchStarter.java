package app.remote.discovery;

import Kb.CoroutineScope;

import H3.ResultUtils;

import P6.SearchAdapter;
import P6.SearchType;

import Q6.NsdSearchAdapter;
import Q6.ServiceDiscovery;

import R6.SsdpService;

import android.content.Context;

import ja.Unit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import ma.Continuation;

import na.CoroutineSingletons;

import oa.SuspendLambda;

import remoteconfig.Intrinsics;

import ua.Function2;

/**
 * Suspend block that builds the search adapters once per controller; later runs return without
 * touching existing state.
 */
public final class SearchStarter extends SuspendLambda implements Function2 {
    public final SearchController owner;
    public final Context context;

    public SearchStarter(SearchController searchController, Context context, Continuation continuation) {
        super(2, continuation);
        this.owner = searchController;
        this.context = context;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new SearchStarter(this.owner, this.context, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Unlike the other blocks here, this returns the result of invokeSuspend rather than Unit
        // directly.
        return ((SearchStarter) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultUtils.throwOnFailure(obj);
        SearchController searchController = this.owner;
        HashMap hashMap = searchController.adapterStates;
        Unit unit = Unit.INSTANCE;
        // adapters were already created
        if (hashMap != null) {
            return unit;
        }
        Intrinsics.checkNotNullParameter(this.context, "context");
        ArrayList arrayList = new ArrayList();
        NsdSearchAdapter nsdSearch = new NsdSearchAdapter();
        SearchType searchType = SearchType.NSD;
        // The NSD adapter stops waiting after 4500 ms and browses two service types.
        nsdSearch.timeoutMillis = 4500L;
        nsdSearch.callback = new ServiceDiscovery(nsdSearch);
        nsdSearch.serviceTypes = Intrinsics.asList(new String[]{"_androidtvremote._tcp.", "_androidtvremote2._tcp."});
        arrayList.add(nsdSearch);
        arrayList.add(new SsdpService());
        if (arrayList.isEmpty()) {
            throw new RuntimeException("No search adapters? WTF?");
        }
        // Every adapter starts IDLE; with the two adapters here the map is {NSD adapter: IDLE,
        // SSDP adapter: IDLE}.
        HashMap hashMap2 = new HashMap();
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            hashMap2.put((SearchAdapter) it.next(), SearchState.IDLE);
        }
        // Set only after the map is filled, so a non-null adapterStates always holds every
        // adapter.
        searchController.adapterStates = hashMap2;
        return unit;
    }
}

/*
 * Builds the controller's adapter map on first use: an NSD discovery configured for two service
 * types with a 4500 ms timeout, plus an SSDP adapter, each entered as IDLE. When adapterStates
 * already exists the block returns without change, so repeated starts reuse the same adapters.
 */
package app.remote.discovery;

import kotlinx.coroutines.CoroutineScope;

import app.util.ResultUtils;

import discovery.DiscoveryService;

import service.ServiceType;

import net.ixvito.ServiceConfig;
import net.ixvito.ServiceDiscovery;

import app.lambdas.SsdpService;

import android.content.Context;

import kotlin.Unit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function2;

public final class SearchStarter extends SuspendLambda implements Function2<Object, Object, Object> {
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
        // Unlike its sibling blocks, this returns whatever invokeSuspend returns, which here is
        // Unit.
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
        // Fails at once if no context was given.
        Intrinsics.checkNotNullParameter(this.context, "context");
        ArrayList arrayList = new ArrayList();
        ServiceConfig nsdSearch = new ServiceConfig();
        ServiceType searchType = ServiceType.NSD;
        nsdSearch.setTimeoutMillis(4500L);
        // The config keeps the discovery object built from it, so the two refer to each other.
        nsdSearch.discovery = new ServiceDiscovery(nsdSearch);
        nsdSearch.serviceTypes = ArraysKt.asList(new String[]{"_androidtvremote._tcp.", "_androidtvremote2._tcp."});
        arrayList.add(nsdSearch);
        arrayList.add(new SsdpService());
        if (arrayList.isEmpty()) {
            throw new RuntimeException("No search adapters? WTF?");
        }
        // Adapters are the keys, so two entries equal under equals would collapse into one; every
        // entry starts IDLE.
        HashMap hashMap2 = new HashMap();
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            hashMap2.put((DiscoveryService) it.next(), SearchState.IDLE);
        }
        // Assigned last; once it is non-null, later runs of this block return at the check above.
        searchController.adapterStates = hashMap2;
        return unit;
    }
}

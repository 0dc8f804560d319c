/*
 * Restarts a device search for one fixed IP as a suspendable block: SearchCallback creates it once
 * every adapter has gone idle, and its body calls SearchController.startSearch with that IP and
 * the controller's autoRestart flag.
 */
package app.remote.discovery;

import kotlinx.coroutines.CoroutineScope;

import app.util.ResultUtils;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

public final class IpSearchRestarter extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SearchController owner;
    public final String ip;

    public IpSearchRestarter(SearchController searchController, String ip, Continuation continuation) {
        super(2, continuation);
        this.owner = searchController;
        this.ip = ip;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new IpSearchRestarter(this.owner, this.ip, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // create makes a new copy bound to the given continuation; that copy's body then runs at
        // once, and Unit is returned whatever the body returns.
        IpSearchRestarter restarter = (IpSearchRestarter) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        restarter.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultUtils.throwOnFailure(obj);
        SearchController searchController = this.owner;
        // Read when the block runs, not when it was created, so if autoRestart was cleared
        // meanwhile the restarted search will not schedule another restart.
        boolean z = searchController.autoRestart;
        searchController.startSearch(this.ip, z);
        return Unit.INSTANCE;
    }
}

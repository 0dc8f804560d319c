/*
 * Detaches a SearchController from its activity's lifecycle as a suspendable block, which a
 * complete stopSearch schedules on the main dispatcher; it reads the session manager and activity
 * when it runs, not when it is scheduled.
 */
package app.remote.discovery;

import kotlinx.coroutines.CoroutineScope;

import app.cast2.CastSessionManager;

import app.util.ResultUtils;

import androidx.activity.ComponentActivity;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

public final class SearchObserverRemover extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SearchController owner;

    public SearchObserverRemover(SearchController searchController, Continuation continuation) {
        super(2, continuation);
        this.owner = searchController;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new SearchObserverRemover(this.owner, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Runs the body of a new copy right away and returns Unit whatever the body returns.
        SearchObserverRemover remover = (SearchObserverRemover) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        remover.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultUtils.throwOnFailure(obj);
        SearchController searchController = this.owner;
        // If the manager or its activity is gone by now, removeObserver is not called and both
        // flags stay as they are.
        CastSessionManager castSessionManager = searchController.activityProvider;
        if (castSessionManager != null) {
            ComponentActivity activity = castSessionManager.getActivity();
            if (activity != null) {
                // autoRestart and observing are cleared along with the removal, and all are skipped
                // when no activity is available.
                searchController.autoRestart = false;
                searchController.observing = false;
                // Once removed, the controller gets no further ON_RESUME or ON_STOP calls to
                // onStateChanged from this lifecycle.
                activity.getLifecycle().removeObserver(searchController);
            }
        }
        return Unit.INSTANCE;
    }
}

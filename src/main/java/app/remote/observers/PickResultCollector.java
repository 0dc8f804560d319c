package app.remote.observers;

import coroutines.CoroutineScope;

import app.util.ResultUtils;

import lang.Unit;

import continuation.Continuation2;

import intrinsics.CoroutineSingletons;

import lambdas.SuspendLambda;

import functions.SuspendFunction2;

public final class PickResultCollector extends SuspendLambda implements SuspendFunction2 {
    public final Observer $owner;

    public PickResultCollector(Observer observer, Continuation2 continuation) {
        // The arity of 2 matches invoke's two arguments, the scope and the continuation.
        super(2, continuation);
        this.$owner = observer;
    }

    @Override
    public final Continuation2 create(Object obj, Continuation2 continuation) {
        return new PickResultCollector(this.$owner, continuation);
    }

    /**
     * Each call builds a fresh instance via create and runs it at once. It returns Unit without a
     * suspension check, because invokeSuspend always returns Unit.INSTANCE.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        PickResultCollector collector = (PickResultCollector) create((CoroutineScope) obj, (Continuation2) obj2);
        Unit unit = Unit.INSTANCE;
        collector.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultUtils.throwOnFailure(obj);
        // Each run of this lambda triggers exactly one update on the owning Observer.
        this.$owner.update();
        return Unit.INSTANCE;
    }
}

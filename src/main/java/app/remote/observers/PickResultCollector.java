/*
 * A two-argument suspend lambda whose body passes its resume value to ResultUtils.throwOnFailure
 * and then calls update on the Observer it captured. Each invoke goes through create to get a
 * fresh instance bound to the same owner, then runs that instance's body once.
 */
package app.remote.observers;

import kotlinx.coroutines.CoroutineScope;

import app.util.ResultUtils;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

public final class PickResultCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Observer $owner;

    public PickResultCollector(Observer observer, Continuation continuation) {
        super(2, continuation);
        this.$owner = observer;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new PickResultCollector(this.$owner, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument must be a CoroutineScope and the second a Continuation, or these
        // casts throw ClassCastException; the scope is not kept by the new instance.
        PickResultCollector collector = (PickResultCollector) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        collector.invokeSuspend(unit);
        // Whatever invokeSuspend returns is dropped, and invoke hands back Unit itself.
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultUtils.throwOnFailure(obj);
        this.$owner.update();
        return Unit.INSTANCE;
    }
}

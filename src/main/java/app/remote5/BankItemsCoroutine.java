package app.remote5;

import coroutine.CoroutineScope;

import base.Unit;

import continuation.Continuation2;

import suspension.CoroutineSingletons;

import suspendable.SuspendLambda;

import functions.ResultCallback;

import functions.SuspendFunction2;

import app.util.ResultUtils;

import java.util.HashMap;

/**
 * Coroutine body that hands bankItems to callback once and never suspends.
 */
public final class BankItemsCoroutine extends SuspendLambda implements SuspendFunction2 {

    @Override
    public final Continuation2 create(Object value, Continuation2 completion) {
        return new BankItemsCoroutine(this.callback, this.bankItems, completion);
    }

    /**
     * Each call creates a fresh instance and runs its body directly, returning Unit instead of the
     * body's result.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        final BankItemsCoroutine bankItemsCoroutine = (BankItemsCoroutine) create((CoroutineScope) obj, (Continuation2) obj2);
        Unit unit = Unit.INSTANCE;
        bankItemsCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume value is rethrown before the callback can run.
        ResultUtils.throwOnFailure(obj);
        this.callback.invoke(this.bankItems);
        return Unit.INSTANCE;
    }

    public BankItemsCoroutine(ResultCallback callback, HashMap bankItems, Continuation2 completion) {
        super(2, completion);
        this.callback = callback;
        this.bankItems = bankItems;
    }
    public final ResultCallback callback;
    public final HashMap bankItems;
}

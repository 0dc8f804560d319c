/*
 * Coroutine body that hands one captured bank-items map to one captured callback. create copies
 * both captured values into a fresh instance bound to the given continuation, and invoke runs that
 * instance's body at once on the calling thread. There is no suspension point, so the callback
 * runs exactly once per invoke.
 */
package app.remote5;

import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import app.util.ResultUtils;
import java.util.HashMap;

public final class BankItemsCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // The scope argument is ignored; only the captured callback and map carry over to the new
        // instance.
        return new BankItemsCoroutine(this.callback, this.bankItems, completion);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        final BankItemsCoroutine bankItemsCoroutine = (BankItemsCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        // The value returned by invokeSuspend is discarded, and invoke always answers Unit.
        bankItemsCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // The resume value is passed to ResultUtils.throwOnFailure before the callback is reached.
        ResultUtils.throwOnFailure(obj);
        this.callback.invoke(this.bankItems);
        return Unit.INSTANCE;
    }

    public BankItemsCoroutine(Function1 callback, HashMap bankItems, Continuation completion) {
        // Arity 2 matches the two-argument invoke, which takes a scope and a continuation.
        super(2, completion);
        this.callback = callback;
        this.bankItems = bankItems;
    }
    public final Function1 callback;
    public final HashMap bankItems;
}

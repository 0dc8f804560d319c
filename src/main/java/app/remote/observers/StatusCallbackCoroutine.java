/*
 * Coroutine body that attaches a new tracking.Builder to a RadioChangeListener, starts the builder
 * if it is not ready, starts the ConnectionMonitor and then stores the builder on the listener.
 * create copies both captured fields into a fresh instance, and invoke runs the body to completion
 * at once without suspending.
 */
package app.remote.observers;

import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;

import connectionstate.ConnectionMonitor;

public final class StatusCallbackCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final RadioChangeListener callback;
    public final ConnectionMonitor monitor;

    public StatusCallbackCoroutine(RadioChangeListener callback, ConnectionMonitor monitor, Continuation continuation) {
        super(2, continuation);
        this.callback = callback;
        this.monitor = monitor;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new StatusCallbackCoroutine(this.callback, this.monitor, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        StatusCallbackCoroutine coroutine = (StatusCallbackCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return null;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows when the value the coroutine resumed with carries a failure, before any side
        // effect happens.
        ResultKt.throwOnFailure(obj);
        RadioChangeListener callback = this.callback;
        Intrinsics.checkNotNullParameter(callback, "callback");
        tracking.Builder builder = new tracking.Builder();
        builder.callback = callback;
        if (!builder.isReady()) {
            builder.start();
        }
        this.monitor.start();
        // The listener receives the builder only after both the builder and the monitor were
        // started.
        callback.builder = builder;
        return null;
    }
}

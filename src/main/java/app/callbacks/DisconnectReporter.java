/*
 * Coroutine body that publishes a Disconnected state to the owner's liveState. create and invoke
 * follow the Kotlin suspend-lambda protocol, carrying the captured owner, exception and flag into
 * a fresh instance for each run.
 */
package app.callbacks;

import kotlinx.coroutines.CoroutineScope;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class DisconnectReporter extends SuspendLambda implements Function2<Object, Object, Object> {
    public final BaseViewModel owner;
    public final Exception exception;
    /**
     * True selects setValue, which LiveData only accepts on the main thread; false selects
     * postValue.
     */
    public final boolean postImmediately;

    public DisconnectReporter(BaseViewModel owner, Exception exception, boolean postImmediately, Continuation continuation) {
        super(2, continuation);
        this.owner = owner;
        this.exception = exception;
        this.postImmediately = postImmediately;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new DisconnectReporter(this.owner, this.exception, this.postImmediately, completion);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Builds a fresh instance bound to the caller's continuation, then runs it with Unit as
        // the resume value.
        return ((DisconnectReporter) this.create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure, before any state is published.
        ResultKt.throwOnFailure(result);
        Disconnected disconnect = new Disconnected(this.exception);
        // setValue delivers at once on the calling thread, postValue hands the value to the main thread
        if (this.postImmediately) {
            this.owner.liveState.setValue(disconnect);
        } else {
            this.owner.liveState.postValue(disconnect);
        }

        // The body never suspends, so it finishes in one call and returns Unit rather than
        // COROUTINE_SUSPENDED.
        return Unit.INSTANCE;
    }
}

/*
 * Coroutine body that starts the connection timeout. When run, it builds a TimeoutCheckCoroutine
 * with the stored timeout and view model and hands it, with the view model's scope, to c.Q. It
 * stores the returned value in the view model's scanJob and logs a line to standard output.
 */
package connect;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import androidx.lifecycle.ViewModelKt;

public final class TimerStartContinuation extends SuspendLambda implements Function2<Object, Object, Object> {

    public final ConnectionViewModel viewModel;
    public final long timeoutMillis;

    public TimerStartContinuation(long timeoutMillis, ConnectionViewModel connectionViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = connectionViewModel;
        this.timeoutMillis = timeoutMillis;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        ConnectionViewModel viewModel = this.viewModel;
        // The timeout is carried into each copy so the timer built later uses the value given at
        // construction.
        return new TimerStartContinuation(this.timeoutMillis, viewModel, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        TimerStartContinuation timerStartContinuation = (TimerStartContinuation) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        timerStartContinuation.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        ConnectionViewModel viewModel = this.viewModel;
        // Whatever scanJob held before is replaced by this assignment.
        viewModel.scanJob = com.bumptech.glide.c.Q(ViewModelKt.getViewModelScope(viewModel), null, new TimeoutCheckCoroutine(this.timeoutMillis, viewModel, null), 3);
        // Printed to System.out, not through an Android logger.
        System.out.println((Object) "Connection timer started!");
        return Unit.INSTANCE;
    }
}

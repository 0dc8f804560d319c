/*
 * Starts a TimeoutCoroutine in the view model's scope through c.Q and stores the returned Job in
 * SmartOnlineViewModel.timerJob. The body has no suspension point, so invoke returns as soon as
 * c.Q has returned that Job.
 */
package app.jalvovio;

import androidx.lifecycle.ViewModelKt;

import app.util.ResultUtils;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class TimerCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SmartOnlineViewModel viewModel;
    /**
     * Passed unchanged to the TimeoutCoroutine; create copies it, together with the view model,
     * into each new instance.
     */
    public final long timeoutMillis;

    public TimerCoroutine(long timeoutMillis, SmartOnlineViewModel smartOnlineViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = smartOnlineViewModel;
        this.timeoutMillis = timeoutMillis;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object value, Continuation continuation) {
        SmartOnlineViewModel smartOnlineViewModel = this.viewModel;
        return new TimerCoroutine(this.timeoutMillis, smartOnlineViewModel, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object scope, Object continuation) {
        TimerCoroutine timerCoroutine = (TimerCoroutine) create((CoroutineScope) scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        timerCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultUtils.throwOnFailure(result);
        SmartOnlineViewModel smartOnlineViewModel = this.viewModel;
        CoroutineScope viewModelScope = ViewModelKt.getViewModelScope(smartOnlineViewModel);
        // The assignment replaces any earlier reference in timerJob without acting on that earlier
        // job. Code that wants to stop a running timer must use timerJob before this runs again.
        smartOnlineViewModel.timerJob = com.bumptech.glide.c.Q(viewModelScope, null, new TimeoutCoroutine(this.timeoutMillis, smartOnlineViewModel, null), 3);
        // Prints to standard output, not through LogWriter.
        System.out.println((Object) "Done set timer!");
        return Unit.INSTANCE;
    }
}

/*
 * Coroutine body that detaches the view model's connectCallback from the live state of its current
 * connection, so that callback stops receiving updates from it. It runs once through invoke
 * without suspending and returns Unit.
 */
package connect;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import androidx.lifecycle.LiveData;

import app.callbacks.BaseViewModel;

public final class ObserverRemovalContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ConnectionViewModel viewModel;

    public ObserverRemovalContinuation(ConnectionViewModel connectionViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = connectionViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ObserverRemovalContinuation(this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ObserverRemovalContinuation observerRemovalContinuation = (ObserverRemovalContinuation) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        observerRemovalContinuation.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        ConnectionViewModel viewModel = this.viewModel;
        // Either a null connection or a null liveState skips the removal, leaving nothing to undo.
        BaseViewModel baseViewModel = viewModel.connection;
        if (baseViewModel != null) {
            LiveData liveState = baseViewModel.liveState;
            if (liveState != null) {
                // Removing an observer that is not registered has no effect in LiveData, so
                // running this twice is harmless.
                liveState.removeObserver(viewModel.connectCallback);
            }
        }
        return Unit.INSTANCE;
    }
}

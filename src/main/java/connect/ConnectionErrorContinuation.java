/*
 * Coroutine body that stops the connection and reports an error to the UI. When run, it reads a
 * string resource through the view model's context and moves the view model to a stopped state
 * with reason APP_WENT_TO_BACKGROUND. It then posts a ConnectionException wrapping that text as
 * the new UI state.
 */
package connect;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import app.callbacks.StopReason;
import app.callbacks.ConnectionException;

public final class ConnectionErrorContinuation extends SuspendLambda implements Function2<Object, Object, Object> {

    public final ConnectionViewModel viewModel;

    public ConnectionErrorContinuation(ConnectionViewModel connectionViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = connectionViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ConnectionErrorContinuation(this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // A fresh copy from create runs the body once; the body has no suspension point, so the
        // result is always Unit.
        ConnectionErrorContinuation connectionErrorContinuation = (ConnectionErrorContinuation) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        connectionErrorContinuation.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        ConnectionViewModel viewModel = this.viewModel;
        String message = viewModel.getContext().getString(2131886394);
        u3.j_2.v(message, "getString(...)");
        // The state change happens before the error is posted, so the stop is recorded first.
        viewModel.transitionTo(new StopConnectionState(StopReason.APP_WENT_TO_BACKGROUND));
        viewModel.postUiState(new ConnectionException(new Exception(message)));
        return Unit.INSTANCE;
    }
}

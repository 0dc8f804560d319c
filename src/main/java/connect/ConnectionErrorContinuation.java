package connect;

import Kb.D_2;

import app.callbacks.Callback;
import app.callbacks.ConnectionException;

public final class ConnectionErrorContinuation extends oa.i_2 implements ua.c {

    public final ConnectionViewModel viewModel;

    public ConnectionErrorContinuation(ConnectionViewModel connectionViewModel, ma.e_2 continuation) {
        super(2, continuation);
        this.viewModel = connectionViewModel;
    }

    @Override
    public final ma.e_2 create(Object obj, ma.e_2 continuation) {
        return new ConnectionErrorContinuation(this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ConnectionErrorContinuation connectionErrorContinuation = (ConnectionErrorContinuation) create((D_2) obj, (ma.e_2) obj2);
        ja.n_2 unit = ja.n_2.a;
        connectionErrorContinuation.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        na.a coroutineSuspended = na.a.COROUTINE_SUSPENDED;
        H3.d_2.G(obj);
        ConnectionViewModel viewModel = this.viewModel;
        String message = viewModel.getContext().getString(2131886394);
        u3.j_2.v(message, "getString(...)");
        viewModel.transitionTo(new StopConnectionState(Callback.APP_WENT_TO_BACKGROUND));
        viewModel.postUiState(new ConnectionException(new Exception(message)));
        return ja.n_2.a;
    }
}

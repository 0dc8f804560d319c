package connect;

import Kb.D_2;

import androidx.lifecycle.LiveData;

import app.callbacks.BaseViewModel;

public final class ObserverRemovalContinuation extends oa.i_2 implements ua.c {
    public final ConnectionViewModel viewModel;

    public ObserverRemovalContinuation(ConnectionViewModel connectionViewModel, ma.e_2 continuation) {
        super(2, continuation);
        this.viewModel = connectionViewModel;
    }

    @Override
    public final ma.e_2 create(Object obj, ma.e_2 continuation) {
        return new ObserverRemovalContinuation(this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ObserverRemovalContinuation observerRemovalContinuation = (ObserverRemovalContinuation) create((D_2) obj, (ma.e_2) obj2);
        ja.n_2 unit = ja.n_2.a;
        observerRemovalContinuation.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        na.a coroutineSuspended = na.a.COROUTINE_SUSPENDED;
        H3.d_2.G(obj);
        ConnectionViewModel viewModel = this.viewModel;
        BaseViewModel baseViewModel = viewModel.deviceResult;
        if (baseViewModel != null) {
            LiveData liveState = baseViewModel.liveState;
            if (liveState != null) {
                liveState.removeObserver(viewModel.stateObserver);
            }
        }
        return ja.n_2.a;
    }
}

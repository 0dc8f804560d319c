package connect;

import Kb.D_2;

import androidx.lifecycle.ViewModelKt;

public final class TimerStartContinuation extends oa.i_2 implements ua.c {

    public final ConnectionViewModel viewModel;
    public final long timeoutMillis;

    public TimerStartContinuation(long timeoutMillis, ConnectionViewModel connectionViewModel, ma.e_2 continuation) {
        super(2, continuation);
        this.viewModel = connectionViewModel;
        this.timeoutMillis = timeoutMillis;
    }

    @Override
    public final ma.e_2 create(Object obj, ma.e_2 continuation) {
        ConnectionViewModel viewModel = this.viewModel;
        return new TimerStartContinuation(this.timeoutMillis, viewModel, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        TimerStartContinuation timerStartContinuation = (TimerStartContinuation) create((D_2) obj, (ma.e_2) obj2);
        ja.n_2 unit = ja.n_2.a;
        timerStartContinuation.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        na.a coroutineSuspended = na.a.COROUTINE_SUSPENDED;
        H3.d_2.G(obj);
        ConnectionViewModel viewModel = this.viewModel;
        viewModel.scanJob = com.bumptech.glide.c.Q(ViewModelKt.getViewModelScope(viewModel), null, new TimeoutCheckCoroutine(this.timeoutMillis, viewModel, null), 3);
        System.out.println((Object) "Connection timer started!");
        return ja.n_2.a;
    }
}

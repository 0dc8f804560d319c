package app.callbacks;

import Kb.D_2;

import ja.n_2;

public final class DisconnectReporter extends oa.i_2 implements ua.c {
    public final BaseViewModel owner;
    public final Exception exception;
    public final boolean postImmediately;

    public DisconnectReporter(BaseViewModel owner, Exception exception, boolean postImmediately, ma.e_2 continuation) {
        super(2, continuation);
        this.owner = owner;
        this.exception = exception;
        this.postImmediately = postImmediately;
    }

    @Override
    public final ma.e_2 create(Object value, ma.e_2 completion) {
        // Copies the three captured fields into a fresh instance bound to the new completion;
        // value is not used.
        return new DisconnectReporter(this.owner, this.exception, this.postImmediately, completion);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((DisconnectReporter) this.create((D_2) scope, (ma.e_2) continuation)).invokeSuspend(n_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        na.a suspended = na.a.COROUTINE_SUSPENDED;
        H3.d_2.G(result);
        Disconnected disconnect = new Disconnected(this.exception);
        // setValue delivers at once on the calling thread, postValue hands the value to the main thread
        if (this.postImmediately) {
            // LiveData.setValue must run on the main thread, so set postImmediately only when
            // already on it.
            this.owner.liveState.setValue(disconnect);
        } else {
            this.owner.liveState.postValue(disconnect);
        }

        return n_2.a;
    }
}

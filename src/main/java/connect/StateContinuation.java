package connect;

public final class StateContinuation extends oa.c {

    public Object result;

    public int label;

    public final ConnectionViewModel viewModel;

    public StateContinuation(ConnectionViewModel connectionViewModel, ma.e_2 continuation) {
        super(continuation);
        this.viewModel = connectionViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.viewModel.wakeUpDevice(this);
    }
}

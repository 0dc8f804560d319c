/*
 * Resumption frame for the view model's wakeUpDevice: on resume it stores the result, sets the
 * sign bit of label, and calls wakeUpDevice again passing itself.
 */
package connect;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StateContinuation extends ContinuationImpl {

    public Object result;

    public int label;

    public final ConnectionViewModel viewModel;

    public StateContinuation(ConnectionViewModel connectionViewModel, Continuation continuation) {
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

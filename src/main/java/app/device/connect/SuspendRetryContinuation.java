/*
 * Continuation used when ConnectionViewModel.isDeviceConnected suspends: on resume it stores the
 * delivered result, sets the sign bit of label, and calls isDeviceConnected again with a null
 * first argument and itself.
 */
package app.device.connect;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendRetryContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final ConnectionViewModel owner;

    public SuspendRetryContinuation(ConnectionViewModel connectionViewModel, Continuation continuation) {
        super(continuation);
        this.owner = connectionViewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.isDeviceConnected(null, this);
    }
}

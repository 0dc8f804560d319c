package app.cast2;

import kotlin.coroutines.Continuation;

import kotlin.jvm.functions.Function1;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Continuation for CastDeviceManager.sendRequest. On resume it keeps the delivered result and
 * re-enters sendRequest with null arguments and itself as continuation.
 */
public final class CastRetryContinuation extends ContinuationImpl {

    public Function1 callback;
    public Object result;

    public int state;
    public final CastDeviceManager owner;

    public CastRetryContinuation(CastDeviceManager owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the high bit of the state to mark this call as a resumption
        this.state |= Integer.MIN_VALUE;
        return owner.sendRequest(null, null, null, this);
    }
}

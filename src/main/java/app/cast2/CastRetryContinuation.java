package app.cast2;

import coroutine.Continuation2;

import functions.ResultCallback;

import continuations.ContinuationImpl;

/**
 * Continuation for CastDeviceManager.onCommand. On resume it keeps the delivered result and
 * re-enters onCommand with null arguments and itself as continuation.
 */
public final class CastRetryContinuation extends ContinuationImpl {

    public ResultCallback callback;
    public Object result;

    public int state;
    public final CastDeviceManager owner;

    public CastRetryContinuation(CastDeviceManager owner, Continuation2 continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the high bit of the state to mark this call as a resumption
        this.state |= Integer.MIN_VALUE;
        return owner.onCommand(null, null, null, this);
    }
}

/*
 * Keeps the suspended state of AndroidTvRemoteDevice.deliverCastEvent between resumptions. On
 * resume it stores the incoming result, flags the label and calls that method again with itself,
 * so the method can continue from the saved point using the saved fields.
 */
package app.cast;


import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.jvm.functions.Function1;

/**
 * Continuation state for {@link AndroidTvRemoteDevice#deliverCastEvent}.
 */
public final class CastRepositoryContinuation extends ContinuationImpl {
    public Object dialog;
    public Function1 scope;
    public final AndroidTvRemoteDevice owner;
    public Object result;
    public int label;

    public CastRepositoryContinuation(AndroidTvRemoteDevice owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit keeps the low bits that record the resume point and marks this call
        // as a resumption rather than a fresh one.
        this.label |= Integer.MIN_VALUE;
        AndroidTvRemoteDevice repository = this.owner;
        return repository.deliverCastEvent(null, this);
    }
}

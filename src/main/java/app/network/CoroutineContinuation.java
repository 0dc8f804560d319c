/*
 * Continuation object that keeps the suspended state of VidaaRemote.loadCastSession. invokeSuspend
 * records the resume value in result, sets the sign bit of state, and calls loadCastSession again
 * with a null first argument and this continuation.
 */
package app.network;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CoroutineContinuation extends ContinuationImpl {
    public VidaaRemote caller;
    public final VidaaRemote flow;
    public Object result;
    public int state;

    public CoroutineContinuation(VidaaRemote relaySseClientFlow, Continuation continuation) {
        super(continuation);
        this.flow = relaySseClientFlow;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        return this.flow.loadCastSession(null, this);
    }
}

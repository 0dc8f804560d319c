/*
 * Continuation object for a suspended reflective call. invokeSuspend stores the resume value in
 * result, sets the sign bit of state, then re-enters KCallables.callSuspend with null callable and
 * arguments, passing itself as the continuation.
 */
package app.reflect2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.reflect.KCallable;
import kotlin.reflect.full.KCallables;

public final class TypeInferenceContinuation extends ContinuationImpl {
    public Object[] arguments;
    public KCallable descriptor;
    public Object result;
    public int state;

    public TypeInferenceContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        return KCallables.callSuspend(null, null, this);
    }
}

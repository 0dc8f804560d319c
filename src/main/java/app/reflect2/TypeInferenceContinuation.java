package app.reflect2;

import app.reflect.TypeDescriptor;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import logging.LogWriter;

public final class TypeInferenceContinuation extends ContinuationImpl {
    public Object[] arguments;
    public TypeDescriptor descriptor;
    public Object result;
    public int state;

    public TypeInferenceContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        return LogWriter.resume(null, null, this);
    }
}

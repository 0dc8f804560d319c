/*
 * Continuation for SsdpParser.tryDecode. On resumption it stores the result, sets the sign bit of
 * state as a resume marker and calls tryDecode again with zero and null arguments, while the other
 * fields keep values across the suspension.
 */
package app.lambdas;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.coroutines.Continuation;

public final class LoadAndInvokeContinuation extends ContinuationImpl {
    public Object result;
    public int state;
    public final SsdpParser searcher;
    public SsdpParser receiver;
    public byte[] body;
    public String host;
    public int index;

    public LoadAndInvokeContinuation(SsdpParser parser, Continuation continuation) {
        super(continuation);
        this.searcher = parser;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        return this.searcher.tryDecode(0, null, null, this);
    }
}

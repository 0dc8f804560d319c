/*
 * Keeps the suspended state of AndroidTvRemoteDevice.awaitCastReady. When resumed, it records the
 * result, flags the label and calls awaitCastReady again with itself, so the method picks up where
 * it suspended.
 */
package app.cast;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Continuation state for {@link AndroidTvRemoteDevice#awaitCastReady}.
 */
public final class ResumeCastContinuation extends ContinuationImpl {
    public AndroidTvRemoteDevice owner;
    public final AndroidTvRemoteDevice repository;
    public Object result;
    public int label;

    public ResumeCastContinuation(AndroidTvRemoteDevice repository, kotlin.coroutines.Continuation completion) {
        super(completion);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks a resumption while the low bits keep the resume point.
        this.label |= Integer.MIN_VALUE;
        AndroidTvRemoteDevice repo = this.repository;
        return repo.awaitCastReady(this);
    }
}

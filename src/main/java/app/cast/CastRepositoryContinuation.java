package app.cast;

import app.theme.UiTheme;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import ua.b_2;

/**
 * Continuation state for {@link BaseConnection#deliverCastEvent}.
 */
public final class CastRepositoryContinuation extends ContinuationImpl {
    public UiTheme dialog;
    public b_2 scope;
    public final BaseConnection owner;
    public Object result;
    public int label;

    public CastRepositoryContinuation(BaseConnection owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit so deliverCastEvent recognises a resume and continues from its saved
        // label instead of starting over.
        this.label |= Integer.MIN_VALUE;
        BaseConnection repository = this.owner;
        return repository.deliverCastEvent(null, this);
    }
}

/*
 * Runs as a suspend lambda that never suspends: create copies the captured error, presenter and
 * message onto a new continuation, and invoke runs that copy at once. When the presenter has no
 * view, nothing is shown.
 */
package app.voice;

import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import app.util.ResultUtils;
import callback.RecognitionHostImpl;

import callback.RecognitionHost;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
/**
 * Shows either the error's message or the given message on the recognition view.
 */
public final class ErrorMessageCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String message;
    public final Exception error;
    public final VoiceCommandPresenter presenter;

    public ErrorMessageCoroutine(Exception error, VoiceCommandPresenter presenter, String message, Continuation continuation) {
        super(2, continuation);
        this.error = error;
        this.presenter = presenter;
        this.message = message;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        VoiceCommandPresenter view = this.presenter;
        return new ErrorMessageCoroutine(this.error, view, this.message, continuation);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Casts the first argument to CoroutineScope, since the coroutine machinery passes the
        // scope first and the continuation second.
        return ((ErrorMessageCoroutine) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineSingletons $result2 = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if resumed with a failure, before any message is chosen.
        ResultUtils.throwOnFailure($result);
        VoiceCommandPresenter voiceCommandPresenter = this.presenter;
        Exception exc = this.error;
        // A non-null error takes priority, and the given message is then ignored.
        if (exc != null) {
            RecognitionHost view = voiceCommandPresenter.view;
            if (view != null) {
                String localizedMessage;
                // An exception created without a message, such as a bare new Exception(), has a
                // null localized message and is shown as the fixed fallback text.
                if (exc.getLocalizedMessage() != null) {
                    localizedMessage = exc.getLocalizedMessage();
                    Intrinsics.checkNotNull(localizedMessage);
                } else {
                    localizedMessage = "Error: Unknown error";
                }
                ((RecognitionHostImpl) view).showError(localizedMessage);
            }
        } else {
            RecognitionHost view2 = voiceCommandPresenter.view;
            if (view2 != null) {
                ((RecognitionHostImpl) view2).showError(this.message);
            }
        }
        return Unit.INSTANCE;
    }
}

package app.voice;

import dispatch.CoroutineScope;

import core.Unit;

import remoteconfig.Intrinsics;

import app.util.ResultUtils;

import callback.RecognitionHostImpl;

import voicecontract.RecognitionHost;

import continuation.Continuation2;

import suspension.CoroutineSingletons;

import coroutinebase.SuspendLambda;

import functions.SuspendFunction2;

/**
 * Shows either the error's message or the given message on the recognition view.
 */
public final class ErrorMessageCoroutine extends SuspendLambda implements SuspendFunction2 {
    public final String message;
    public final Exception error;
    public final VoiceCommandPresenter presenter;

    /**
     * error may be null, and then message is shown instead.
     */
    public ErrorMessageCoroutine(Exception error, VoiceCommandPresenter presenter, String message, Continuation2 continuation) {
        super(2, continuation);
        this.error = error;
        this.presenter = presenter;
        this.message = message;
    }

    /**
     * Copies the captured fields into a fresh instance for each launch; obj is ignored.
     */
    @Override
    public final Continuation2 create(Object obj, Continuation2 continuation) {
        VoiceCommandPresenter view = this.presenter;
        return new ErrorMessageCoroutine(this.error, view, this.message, continuation);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((ErrorMessageCoroutine) create((CoroutineScope) p1, (Continuation2) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineSingletons $result2 = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if resumed with a failure result, before the view is touched.
        ResultUtils.throwOnFailure($result);
        VoiceCommandPresenter voiceCommandPresenter = this.presenter;
        Exception exc = this.error;
        // A present exception takes priority over message. If its localized message is null, fixed
        // fallback text is shown instead.
        if (exc != null) {
            RecognitionHost view = voiceCommandPresenter.view;
            // With no view attached, nothing is shown and no error is raised.
            if (view != null) {
                String localizedMessage;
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

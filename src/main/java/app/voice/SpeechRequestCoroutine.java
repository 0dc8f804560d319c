package app.voice;

import dispatch.CoroutineScope;

import core.Unit;

import continuation.Continuation2;

import suspension.CoroutineSingletons;

import coroutinebase.SuspendLambda;

import functions.SuspendFunction2;

import app.util.ResultUtils;

/**
 * @see #invoke
 * @see VoiceCommandPresenter#sendCommand(String, app.ui.listeners.MicRecognitionView)
 */
public final class SpeechRequestCoroutine extends SuspendLambda implements SuspendFunction2{
    public final String text;
    public final VoiceCommandPresenter presenter;

    /**
     * Launched by VoiceCommandPresenter.sendCommand on the IO dispatcher, so the query is not sent
     * from the main thread.
     */
    public SpeechRequestCoroutine(VoiceCommandPresenter presenter, String text, Continuation2 continuation) {
        super(2, continuation);
        this.presenter = presenter;
        this.text = text;
    }

    @Override
    public final Continuation2 create(Object obj, Continuation2 continuation) {
        return new SpeechRequestCoroutine(this.presenter, this.text, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SpeechRequestCoroutine) create((CoroutineScope) obj, (Continuation2) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultUtils.throwOnFailure(obj);

        String str = this.text;

        // Send the text query to Dialogflow
        this.presenter.dialogFlow.sendTextQuery(str, new ErrorHandler(this.presenter, str, 1));

        return Unit.INSTANCE;
    }
}

/*
 * Sends one text query to the presenter's DialogflowClient. VoiceCommandPresenter.sendCommand
 * launches it on the IO dispatcher in the view's lifecycle scope. Like the other suspend lambdas
 * here, create copies the presenter and text onto a new continuation, and invoke runs that copy.
 */
package app.voice;

import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import app.util.ResultUtils;
/**
 * @see #invoke
 * @see VoiceCommandPresenter#sendCommand(String, app.ui.listeners.MicRecognitionView)
 */
public final class SpeechRequestCoroutine extends SuspendLambda implements Function2<Object, Object, Object>{
    public final String text;
    public final VoiceCommandPresenter presenter;

    public SpeechRequestCoroutine(VoiceCommandPresenter presenter, String text, Continuation continuation) {
        super(2, continuation);
        this.presenter = presenter;
        this.text = text;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new SpeechRequestCoroutine(this.presenter, this.text, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SpeechRequestCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if resumed with a failure, so no query is sent in that case.
        ResultUtils.throwOnFailure(obj);

        // The same text becomes both the query and the ErrorHandler's message, with flag 1 where
        // CommandResultCoroutine passes 0.
        String str = this.text;

        // Send the text query to Dialogflow
        this.presenter.dialogFlow.sendTextQuery(str, new ErrorHandler(this.presenter, str, 1));

        return Unit.INSTANCE;
    }
}

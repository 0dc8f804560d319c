/*
 * Coroutine body, handed to the host's scope with the IO dispatcher by VoiceRecognizer.start. It
 * builds an ActionHandler from the recognizer, the resource provider and the dialog, and sets that
 * handler as the listener of the provider's service API. It never suspends, so one call completes
 * it and returns Unit.
 */
package app.voice.recognition;

import app.command.ActionHandler;
import app.command.ResourceProvider;
import app.connection2.ServiceApi;
import app.ui.listeners.MicRecognitionView;
import app.util.ResultUtils;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class ResultDeliveryCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final ResourceProvider resourceProvider;

    public final VoiceRecognizer recognizer;

    public final MicRecognitionView dialog;

    public ResultDeliveryCoroutine(ResourceProvider resourceProvider, VoiceRecognizer recognizer, MicRecognitionView dialog, Continuation $completion) {
        super(2, $completion);
        this.resourceProvider = resourceProvider;
        this.recognizer = recognizer;
        this.dialog = dialog;
    }

    @Override
    public final Continuation create(Object value, Continuation $completion) {
        // Each run gets a fresh instance carrying the same three references, which invoke then
        // resumes.
        return new ResultDeliveryCoroutine(resourceProvider, recognizer, dialog, $completion);
    }

    @Override
    public final Object invoke(Object value, Object p2) {
        return ((ResultDeliveryCoroutine)create(value, (Continuation)p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;

        ResultUtils.throwOnFailure(result);
        ActionHandler handler = new ActionHandler(recognizer, resourceProvider, dialog, 8);
        ServiceApi serviceApi = resourceProvider.getServiceApi();
        // When the provider has no service API, no listener is set and the coroutine still returns
        // Unit.
        if (serviceApi != null) {
            serviceApi.setListener(handler);
        }

        return Unit.INSTANCE;
    }
}

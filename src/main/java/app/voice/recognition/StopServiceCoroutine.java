/*
 * Coroutine body, handed to the host's scope with the IO dispatcher by VoiceRecognizer.stop when
 * the user stops. It looks up the current connection mode from the app-wide state and disconnects
 * that mode's service API. The lookup follows the same chain as VoiceRecognizer.start:
 * App.appConfig must be a ConnectionViewModel, and its connection mode must be a ResourceProvider.
 * If any link in that chain fails, or the service API is null, it returns Unit without
 * disconnecting anything.
 */
package app.voice.recognition;

import app.command.ResourceProvider;
import app.connection2.ServiceApi;
import app.connection.ConnectionAction;
import app.device.connect.ConnectionViewModel;
import state.AppState;
import app.util.ResultUtils;
import com.bravovik.remotefortoshiba.App;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Disconnects the service API of the current connection mode, if there is one.
 */
public final class StopServiceCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public StopServiceCoroutine(VoiceRecognizer recognizer, Continuation $completion) {
        super(2, $completion);
        this.recognizer = recognizer;
    }

    @Override
    public final Continuation create(Object value, Continuation $completion) {
        // The recognizer is carried into each new instance, but invokeSuspend does not read it.
        return new StopServiceCoroutine(recognizer, $completion);
    }

    @Override
    public final Object invoke(Object value, Object p2) {
        return ((StopServiceCoroutine)create(value, (Continuation)p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;

        ResultUtils.throwOnFailure(result);
        ResourceProvider provider = null;
        AppState appState = App.appConfig;
        // The mode is resolved when the coroutine runs, not when it is created, so the connection
        // current at run time is the one disconnected.
        ConnectionViewModel viewModel = appState instanceof ConnectionViewModel ? (ConnectionViewModel)appState : null;
        ConnectionAction mode = viewModel != null ? viewModel.getConnectionMode() : null;
        if (mode instanceof ResourceProvider) {
            provider = (ResourceProvider)mode;
        }

        if (provider != null) {
            ServiceApi serviceApi = provider.getServiceApi();
            if (serviceApi != null) {
                serviceApi.disconnect();
            }
        }

        return Unit.INSTANCE;
    }

    public final VoiceRecognizer recognizer;
}

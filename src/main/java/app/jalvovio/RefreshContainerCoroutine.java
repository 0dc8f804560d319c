/*
 * Sends the given SmartOnlineContainerActivity to remote selection by calling its
 * navigateToRemoteSelect once. The body has no suspension point, so invoke runs all of it straight
 * away.
 */
package app.jalvovio;

import com.bravovik.remotefortoshiba.onlinecontainer.types.smart.SmartOnlineContainerActivity;

import app.util.ResultUtils;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class RefreshContainerCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SmartOnlineContainerActivity activity;

    public RefreshContainerCoroutine(SmartOnlineContainerActivity smartOnlineContainerActivity, Continuation continuation) {
        super(2, continuation);
        this.activity = smartOnlineContainerActivity;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object value, Continuation continuation) {
        // Copies the activity into a new instance tied to the supplied continuation; the first
        // argument is not used.
        return new RefreshContainerCoroutine(this.activity, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object scope, Object continuation) {
        RefreshContainerCoroutine refreshContainerCoroutine = (RefreshContainerCoroutine) create((CoroutineScope) scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        refreshContainerCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // The incoming result goes through ResultUtils.throwOnFailure first, so anything that call
        // raises stops the body before navigation.
        ResultUtils.throwOnFailure(result);
        // Runs on whatever dispatcher the coroutine was launched with; this class picks none
        // itself.
        this.activity.navigateToRemoteSelect();
        return Unit.INSTANCE;
    }
}

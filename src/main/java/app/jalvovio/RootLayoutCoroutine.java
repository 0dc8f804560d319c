/*
 * Shows the change log over the root layout of a SmartOnlineContainerActivity.
 * CommonUtils.showChangeLog receives a LambdaDispatcher built from the activity and the
 * ConnectedToDevice state captured at construction. The body has no suspension point, so invoke
 * runs it fully on each launch.
 */
package app.jalvovio;

import activityresult.LambdaDispatcher;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.callbacks.ConnectedToDevice;
import app.util.ResultUtils;
import app.util2.CommonUtils;

import com.bravovik.remotefortoshiba.onlinecontainer.types.smart.SmartOnlineContainerActivity;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

public final class RootLayoutCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SmartOnlineContainerActivity activity;
    /**
     * Connection state passed on unchanged to the LambdaDispatcher; create copies it, together
     * with the activity, into every new instance.
     */
    public final ConnectedToDevice state;

    public RootLayoutCoroutine(SmartOnlineContainerActivity smartOnlineContainerActivity, ConnectedToDevice connectedToDevice, Continuation continuation) {
        super(2, continuation);
        this.activity = smartOnlineContainerActivity;
        this.state = connectedToDevice;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object value, Continuation continuation) {
        return new RootLayoutCoroutine(this.activity, this.state, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object scope, Object continuation) {
        RootLayoutCoroutine rootLayoutCoroutine = (RootLayoutCoroutine) create((CoroutineScope) scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        rootLayoutCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultUtils.throwOnFailure(result);
        SmartOnlineContainerActivity smartOnlineContainerActivity = this.activity;
        // Reads the root through the activity's binding, so the activity must have set up its
        // binding before this runs.
        ConstraintLayout constraintLayout = smartOnlineContainerActivity.getBinding().root;
        Intrinsics.checkNotNullExpressionValue(constraintLayout, "getRoot(...)");
        // The false flag and the dispatcher kind 1 are fixed here; changing either one changes
        // what showChangeLog and LambdaDispatcher receive for every caller.
        CommonUtils.showChangeLog(constraintLayout, false, new LambdaDispatcher(1, smartOnlineContainerActivity, this.state));
        return Unit.INSTANCE;
    }
}

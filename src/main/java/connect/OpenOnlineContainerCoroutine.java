/*
 * Coroutine body that leaves the connection screen for SmartOnlineContainerActivity. It builds an
 * explicit intent from the stored activity, sets its flags, starts the new activity and finishes
 * the current one. UiUpdateRunnable launches it on the activity's lifecycle scope.
 */
package connect;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import android.app.Activity;
import android.content.Intent;

import com.bravovik.remotefortoshiba.connect.ConnectionActivity;
import com.bravovik.remotefortoshiba.onlinecontainer.types.smart.SmartOnlineContainerActivity;

public final class OpenOnlineContainerCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final ConnectionActivity activity;

    public OpenOnlineContainerCoroutine(ConnectionActivity connectionActivity, Continuation continuation) {
        super(2, continuation);
        this.activity = connectionActivity;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new OpenOnlineContainerCoroutine(this.activity, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        OpenOnlineContainerCoroutine openOnlineContainerCoroutine = (OpenOnlineContainerCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        openOnlineContainerCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        Activity activity = this.activity;
        u3.j_2.w(activity, "src");
        Intent intent = new Intent(activity, SmartOnlineContainerActivity.class);
        // setFlags replaces any flags already on the intent with this single combined value rather
        // than adding to them.
        intent.setFlags(603979776);
        activity.startActivity(intent);
        // Finishing right after starting removes the connection screen from the back stack, so
        // pressing back from the new screen does not return here.
        activity.finish();
        return Unit.INSTANCE;
    }
}

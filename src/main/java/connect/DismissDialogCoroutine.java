/*
 * Coroutine body that closes whatever dialog the connection activity is currently showing. create
 * binds a new copy to the same activity, invoke runs that copy once without suspending, and
 * invokeSuspend does the work.
 */
package connect;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import app.device.connect.AppDialog;

import com.bravovik.remotefortoshiba.connect.ConnectionActivity;

public final class DismissDialogCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final ConnectionActivity activity;

    public DismissDialogCoroutine(ConnectionActivity connectionActivity, Continuation continuation) {
        super(2, continuation);
        this.activity = connectionActivity;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new DismissDialogCoroutine(this.activity, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        DismissDialogCoroutine dismissDialogCoroutine = (DismissDialogCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        dismissDialogCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // The current dialog is read when the body runs, not when the coroutine is built, so a
        // dialog opened in between is the one closed.
        AppDialog dialog = this.activity.getCurrentDialog();
        // With no dialog showing, the body does nothing and still returns Unit.
        if (dialog != null) {
            AppDialog.dismiss(dialog, false, null, 3);
        }
        return Unit.INSTANCE;
    }
}

/*
 * Dismisses the cast progress dialog from a coroutine. CastVideoController.launchStopJob builds it
 * with the dialog and hands it over with the fragment's lifecycle scope and the main dispatcher.
 * create copies the dialog into a fresh instance per run, and invokeSuspend calls
 * AppDialog.dismiss once and completes with Unit without suspending.
 */
package cast.video;

import app.ui.progressdialog.CentralProgressDialogView;

import app.util.ResultUtils;

import app.device.connect.AppDialog;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

public final class CastStopJob extends SuspendLambda implements Function2<Object, Object, Object> {

    public final CentralProgressDialogView player;

    public CastStopJob(CentralProgressDialogView progressView, Continuation continuation) {
        super(2, continuation);
        this.player = progressView;
    }

    @Override
    public Continuation create(Object obj, Continuation continuation) {
        return new CastStopJob(player, continuation);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        return ((CastStopJob) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultUtils.throwOnFailure(obj);
        AppDialog.dismiss(player, false, null, 3);
        return Unit.INSTANCE;
    }
}

package cast.video;

import app.ui.progressdialog.CentralProgressDialogView;

import app.util.ResultUtils;

import dialogs.AppDialog;

import async.CoroutineScope;

import runtime.Unit;

import coroutine.Continuation2;

import intrinsics.CoroutineSingletons;

import continuations.SuspendLambda;

import functions.SuspendFunction2;

/**
 * Coroutine body that hides the progress view. It captures only that view, and create builds a
 * fresh copy for each launch.
 */
public final class CastStopJob extends SuspendLambda implements SuspendFunction2 {

    public final CentralProgressDialogView player;

    public CastStopJob(CentralProgressDialogView progressView, Continuation2 continuation) {
        super(2, continuation);
        this.player = progressView;
    }

    @Override
    public Continuation2 create(Object obj, Continuation2 continuation) {
        return new CastStopJob(player, continuation);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        return ((CastStopJob) create((CoroutineScope) obj, (Continuation2) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure result is rethrown here, so the view is only hidden after a successful resume.
        ResultUtils.throwOnFailure(obj);
        AppDialog.hide(player, false, null, 3);
        return Unit.INSTANCE;
    }
}

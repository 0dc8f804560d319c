package cast.video;

import app.ui.progressdialog.CentralProgressDialogView;

import app.util.ResultUtils;

import async.CoroutineScope;

import runtime.Unit;

import coroutine.Continuation2;

import intrinsics.CoroutineSingletons;

import continuations.SuspendLambda;

import functions.SuspendFunction2;

/**
 * Coroutine body that shows an exception on the progress view. create rebuilds it from the same
 * view and exception for each launch.
 */
public final class CastErrorJob extends SuspendLambda implements SuspendFunction2 {

    public final Exception e;
    public final CentralProgressDialogView progressView;

    public CastErrorJob(CentralProgressDialogView progressView, Exception exception, Continuation2 continuation) {
        this.progressView = progressView;
        this.e = exception;
        super(2, continuation);
    }

    @Override
    public Continuation2 create(Object obj, Continuation2 continuation) {
        return new CastErrorJob(progressView, e, continuation);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        return ((CastErrorJob) create((CoroutineScope) obj, (Continuation2) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure result is rethrown before the error is shown.
        ResultUtils.throwOnFailure(obj);
        progressView.showError(e);
        return Unit.INSTANCE;
    }
}

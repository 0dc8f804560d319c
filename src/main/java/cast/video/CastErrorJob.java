/*
 * Shows an exception on a CentralProgressDialogView from a coroutine.
 * CastVideoController.reportError builds it with the dialog and the exception, and hands it over
 * together with the fragment's lifecycle scope and the main dispatcher. create copies both values
 * into a fresh instance per run, and invokeSuspend calls showError once and completes with Unit
 * without suspending.
 */
package cast.video;

import app.ui.progressdialog.CentralProgressDialogView;

import app.util.ResultUtils;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

public final class CastErrorJob extends SuspendLambda implements Function2<Object, Object, Object> {

    public final Exception e;
    public final CentralProgressDialogView progressView;

    public CastErrorJob(CentralProgressDialogView progressView, Exception exception, Continuation continuation) {
        // Arity 2 matches the (scope, continuation) pair that invoke receives.
        super(2, continuation);
        this.progressView = progressView;
        this.e = exception;
    }

    @Override
    public Continuation create(Object obj, Continuation continuation) {
        return new CastErrorJob(progressView, e, continuation);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        return ((CastErrorJob) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultUtils.throwOnFailure(obj);
        progressView.showError(e);
        return Unit.INSTANCE;
    }
}

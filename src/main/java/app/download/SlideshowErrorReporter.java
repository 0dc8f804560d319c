/*
 * Coroutine body that shows an error on the controller's progress dialog. It is created with the
 * controller and the Throwable to display, and running it passes that Throwable to the dialog's
 * showError. When no progress dialog is open, the error is dropped with no other report.
 */
package app.download;

import app.ui.progressdialog.CentralProgressDialogView;

import app.util.ResultUtils;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class SlideshowErrorReporter extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SlideshowController controller;
    public final Throwable error;

    public SlideshowErrorReporter(SlideshowController slideshowController, Throwable th, Continuation continuation) {
        super(2, continuation);
        this.controller = slideshowController;
        this.error = th;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new SlideshowErrorReporter(this.controller, this.error, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // create copies the controller and error into a fresh instance, which invokeSuspend then
        // runs to completion without suspending; Unit is returned either way.
        SlideshowErrorReporter slideshowError = (SlideshowErrorReporter) create((CoroutineScope) scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        slideshowError.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultUtils.throwOnFailure(result);
        CentralProgressDialogView progressDialog = this.controller.getProgressDialog();
        // With no open dialog, the error is silently discarded.
        if (progressDialog != null) {
            progressDialog.showError(this.error);
        }
        return Unit.INSTANCE;
    }
}

/*
 * Coroutine body that pushes one progress value into the controller's progress dialog. It maps the
 * value to one of eight status strings by band, then writes that text to the dialog's status view
 * and the raw value to its progress ring. If no dialog is open, the update is dropped.
 */
package app.download;

import app.ui.binding.CentralProgressBinding;
import app.ui.progressdialog.CentralProgressDialogView;

import app.util.ResultUtils;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import androidx.appcompat.widget.AppCompatTextView;

public final class SlideshowProgressUpdater extends SuspendLambda implements Function2<Object, Object, Object> {
    public final float progress;
    public final SlideshowController controller;

    public SlideshowProgressUpdater(float f, SlideshowController slideshowController, Continuation continuation) {
        super(2, continuation);
        this.progress = f;
        this.controller = slideshowController;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new SlideshowProgressUpdater(this.progress, this.controller, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        SlideshowProgressUpdater slideshowProgressUpdater = (SlideshowProgressUpdater) create((CoroutineScope) scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        slideshowProgressUpdater.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultUtils.throwOnFailure(result);
        float f = this.progress;
        // Below 0.1, 0.2, 0.3, 0.5, 0.6 and 0.75 give 2131886805 through 2131886810 in order, up
        // to 1.0 inclusive gives 2131886811, and anything above 1.0 or NaN falls through to
        // 2131886285. Negative values land in the first band. For 0.55, every check fails until f
        // < 0.6, giving 2131886809.
        int i = f < 0.1f ? 2131886805 : f < 0.2f ? 2131886806 : f < 0.3f ? 2131886807 : f < 0.5f ? 2131886808 : f < 0.6f ? 2131886809 : f < 0.75f ? 2131886810 : f <= 1.0f ? 2131886811 : 2131886285;
        CentralProgressDialogView progressDialog = this.controller.getProgressDialog();
        if (progressDialog != null) {
            Float progressValue = new Float(f);
            String statusText = progressDialog.getContext().getString(i);
            AppCompatTextView statusTv = ((CentralProgressBinding) progressDialog.getBinding()).statusTv;
            // The status text is written to statusTv through com.bumptech.glide.c.c; the ring
            // below gets the unbanded progress value.
            com.bumptech.glide.c.c(statusTv, null, statusText, null, 0, 0, 0, 125);
            ((CentralProgressBinding) progressDialog.getBinding()).progressRing.setProgress(progressValue);
        }
        return Unit.INSTANCE;
    }
}

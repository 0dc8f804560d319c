/*
 * Coroutine body that opens the slideshow status dialog on the controller's screen. When run, it
 * reads the controller's context and player-settings binding, builds a status dialog through
 * DialogFactory, wires its cancel button to a VideoSaveHandler bound to the same controller, and
 * shows it inside the binding's root layout. Nothing is shown when the context, the binding or the
 * root layout is null.
 */
package app.download;

import android.content.Context;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.dialogs.DialogFactory;
import app.ui.binding.PlayerSettingsLayoutBinding;
import app.ui.progressdialog.CentralProgressDialogView;

import app.util.ResultUtils;

import app.device.connect.AppDialog;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class SlideshowDialogTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SlideshowController controller;

    public SlideshowDialogTask(SlideshowController slideshowController, Continuation continuation) {
        super(2, continuation);
        this.controller = slideshowController;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new SlideshowDialogTask(this.controller, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // create gives a fresh instance sharing the controller, and invokeSuspend runs straight
        // through because its body contains no suspending call; its return value is dropped and
        // Unit is returned.
        SlideshowDialogTask slideshowDialog = (SlideshowDialogTask) create((CoroutineScope) scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        slideshowDialog.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultUtils.throwOnFailure(result);
        SlideshowController slideshowController = this.controller;
        Context context = slideshowController.getContext();
        Unit unit = Unit.INSTANCE;
        // A null context leaves nothing to build the dialog from, so the task ends without showing
        // anything.
        if (context == null) {
            return unit;
        }
        PlayerSettingsLayoutBinding playerSettingsLayoutBinding = slideshowController.binding;
        if (playerSettingsLayoutBinding != null) {
            ConstraintLayout constraintLayout = playerSettingsLayoutBinding.rootLayout;
            if (constraintLayout == null) {
                return unit;
            }
            // The dialog starts with text 2131886805, the same resource SlideshowProgressUpdater
            // picks for progress below 0.1.
            CentralProgressDialogView centralProgressDialogView = DialogFactory.createStatusDialog(context, 2131886805);
            // Cancel clicks are routed to a VideoSaveHandler built with this controller and the
            // value 4.
            centralProgressDialogView.setUserOnCancelBtnClick(new VideoSaveHandler(this.controller, 4));
            AppDialog.show(centralProgressDialogView, constraintLayout, true, null, 12);
            return unit;
        }
        return unit;
    }
}

package app.dialogs;

import android.content.Context;

import appdialog.AppDialog;

import com.bumptech.glide.f_2;
import com.bravovik.remotefortoshiba.R;

import app.dispatch2.TaskRunnable;

import app.ui.ViewUtilsKt;

/**
 * Base for dialogs that shift sideways by a small or big inset and return to centre. Inset and
 * blur methods are final, but postDelayedRunnable may be overridden.
 */
public abstract class BaseDialog extends AppDialog {
    public BaseDialog(Context context) {
        super(context);
    }

    @Override
    public final void onBlurTo(TaskRunnable task) {
        f_2.p(0, 4, 250L, this, task);
    }

    @Override
    public void postDelayedRunnable(Runnable runnable) {
        f_2.n(this, 250L, runnable, 12);
    }

    @Override
    public final void applyStartInset() {
        ViewUtilsKt.pinToParentTop(this, getResources().getDimensionPixelSize(R.dimen.dialog_side_inset_small_px), 2);
    }

    @Override
    public final void applyEndInset() {
        ViewUtilsKt.pinToParentTop(this, getResources().getDimensionPixelSize(R.dimen.dialog_side_inset_big_px), 2);
    }

    @Override
    public final void resetInsets() {
        ViewUtilsKt.centerHorizontally(this);
    }
}

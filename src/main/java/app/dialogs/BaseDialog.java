package app.dialogs;

import android.content.Context;

import androidx.viewbinding.ViewBinding;

import app.device.connect.AppDialog;

import com.bumptech.glide.f_2;
import com.bravovik.remotefortoshiba.R;

import app.dispatch2.TaskRunnable;

import app.ui.ViewUtilsKt;

/**
 * Base for dialogs that shift sideways by a small or big inset and return to centre. Inset and
 * dismiss methods are final, but animateShow may be overridden.
 */
public abstract class BaseDialog<B extends ViewBinding> extends AppDialog {
    public BaseDialog(Context context) {
        super(context);
    }

    @Override
    public B getBinding() {
        return (B) super.getBinding();
    }

    @Override
    public final void animateDismiss(TaskRunnable task) {
        f_2.p(0, 4, 250L, this, task);
    }

    @Override
    public void animateShow(Runnable runnable) {
        f_2.n(this, 250L, runnable, 12);
    }

    @Override
    public final void applyResourceWidth() {
        ViewUtilsKt.connectToParentTop(this, getResources().getDimensionPixelSize(R.dimen.dialog_side_inset_small_px));
    }

    @Override
    public final void updateWidth() {
        ViewUtilsKt.connectToParentTop(this, getResources().getDimensionPixelSize(R.dimen.dialog_side_inset_big_px));
    }

    @Override
    public final void setInitialLayoutParams2() {
        ViewUtilsKt.centerHorizontally(this);
    }
}

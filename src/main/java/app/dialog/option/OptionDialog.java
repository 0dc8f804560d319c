package app.dialog.option;

import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.bravovik.remotefortoshiba.R;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.callbacks.ClickLambda;
import app.dialogs.BaseDialog;
import app.ui.binding.OptionDialogBinding;
import app.ui.touch.DragTouchListener;
import kotlin.jvm.functions.Function1;

/**
 * Dialog with a title, an optional subtitle and image, and one button. A tap on the button closes
 * the dialog, then runs userOnBtnClick.
 */
public final class OptionDialog extends BaseDialog<OptionDialogBinding> {

    public boolean dismissOnTap = true;

    @Nullable
    public Function1<? super OptionDialog, ?> userOnBtnClick;

    public final DragTouchListener touchListener = new DragTouchListener(new ClickLambda(this, 10), 0.0F, 6);

    public OptionDialog(Context context) {
        super(context);
    }

    @Override
    public final OptionDialogBinding createBinding() {
        View view = View.inflate(getContext(), R.layout.option_dialog, this);
        int id = R.id.btn;
        ConstraintLayout btn = ViewBindings.findChildViewById(view, id);
        if (btn != null) {
            id = R.id.btnTv;
            AppCompatTextView btnTv = ViewBindings.findChildViewById(view, id);
            if (btnTv != null) {
                id = R.id.optionalIV;
                AppCompatImageView optionalIV = ViewBindings.findChildViewById(view, id);
                if (optionalIV != null) {
                    id = R.id.subtitleTv;
                    AppCompatTextView subtitleTv = ViewBindings.findChildViewById(view, id);
                    if (subtitleTv != null) {
                        id = R.id.titleTV;
                        AppCompatTextView titleTV = ViewBindings.findChildViewById(view, id);
                        if (titleTV != null) {
                            return new OptionDialogBinding((ConstraintLayout) view, btn, btnTv, optionalIV, subtitleTv, titleTV);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public final void initViews() {
        // Starts transparent; animateShow fades it in.
        setAlpha(0);
        getBinding().btn.setOnTouchListener(touchListener);
    }

    @NotNull
    @Override
    public String getCrashUniqueIdentifier() {
        return "odv";
    }

    @Override
    public boolean getDismissOnTap() {
        return dismissOnTap;
    }

    @Override
    public void setDismissOnTap(boolean value) {
        dismissOnTap = value;
    }

    @Nullable
    public final Function1<? super OptionDialog, ?> getUserOnBtnClick() {
        return userOnBtnClick;
    }

    public final void setUserOnBtnClick(@Nullable Function1<? super OptionDialog, ?> callback) {
        userOnBtnClick = callback;
    }
}

package app.ui.progressdialog;

import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.bravovik.remotefortoshiba.R;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.dialogs.BaseDialog;
import app.ui.binding.TitledDialogBinding;
import app.ui.touch.DragTouchListener;
import kotlin.jvm.functions.Function1;

/**
 * Dialog with a title, subtitle, image and message, a close icon, a positive button and a
 * negative button that shows only while it has a callback. Each of them runs its callback, then
 * dismisses the dialog.
 */
public final class TitledDialog extends BaseDialog<TitledDialogBinding> {

    public boolean dismissOnTap = true;

    @Nullable
    public Function1<? super TitledDialog, ?> userOnCloseIconClick;
    @Nullable
    public Function1<? super TitledDialog, ?> userOnNegativeBtnClick;
    @Nullable
    public Function1<? super TitledDialog, ?> userOnPositiveBtnClick;

    public final DragTouchListener closeTouchListener = new DragTouchListener(new DialogButtonClick(this, 0), 0.0F, 6);
    public final DragTouchListener negativeTouchListener = new DragTouchListener(new DialogButtonClick(this, 1), 0.0F, 6);
    public final DragTouchListener positiveTouchListener = new DragTouchListener(new DialogButtonClick(this, 2), 0.0F, 6);

    public TitledDialog(Context context) {
        super(context);
    }

    @Override
    public final TitledDialogBinding createBinding() {
        View view = View.inflate(getContext(), R.layout.titled_dialog, this);
        int id = R.id.btn;
        ConstraintLayout btn = ViewBindings.findChildViewById(view, id);
        if (btn != null) {
            id = R.id.btnTV;
            AppCompatTextView btnTV = ViewBindings.findChildViewById(view, id);
            if (btnTV != null) {
                id = R.id.checkboxContainer;
                ConstraintLayout checkboxContainer = ViewBindings.findChildViewById(view, id);
                if (checkboxContainer != null) {
                    id = R.id.closeIV;
                    AppCompatImageView closeIV = ViewBindings.findChildViewById(view, id);
                    if (closeIV != null) {
                        id = R.id.contentIV;
                        AppCompatImageView contentIV = ViewBindings.findChildViewById(view, id);
                        if (contentIV != null) {
                            id = R.id.messageTV;
                            AppCompatTextView messageTV = ViewBindings.findChildViewById(view, id);
                            if (messageTV != null) {
                                id = R.id.negativeBtnTV;
                                AppCompatTextView negativeBtnTV = ViewBindings.findChildViewById(view, id);
                                if (negativeBtnTV != null) {
                                    id = R.id.subtitleTV;
                                    AppCompatTextView subtitleTV = ViewBindings.findChildViewById(view, id);
                                    if (subtitleTV != null) {
                                        id = R.id.titleTV;
                                        AppCompatTextView titleTV = ViewBindings.findChildViewById(view, id);
                                        if (titleTV != null) {
                                            return new TitledDialogBinding((ConstraintLayout) view, btn, btnTV,
                                                    checkboxContainer, closeIV, contentIV, messageTV, negativeBtnTV,
                                                    subtitleTV, titleTV);
                                        }
                                    }
                                }
                            }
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
        getBinding().closeIV.setOnTouchListener(closeTouchListener);
        getBinding().negativeBtnTV.setOnTouchListener(negativeTouchListener);
        getBinding().btn.setOnTouchListener(positiveTouchListener);
        getBinding().negativeBtnTV.setVisibility(View.GONE);
    }

    @NotNull
    @Override
    public String getCrashUniqueIdentifier() {
        return "tdv";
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
    public final Function1<? super TitledDialog, ?> getUserOnCloseIconClick() {
        return userOnCloseIconClick;
    }

    public final void setUserOnCloseIconClick(@Nullable Function1<? super TitledDialog, ?> callback) {
        userOnCloseIconClick = callback;
    }

    @Nullable
    public final Function1<? super TitledDialog, ?> getUserOnNegativeBtnClick() {
        return userOnNegativeBtnClick;
    }

    /**
     * The negative button shows only while it has a callback.
     */
    public final void setUserOnNegativeBtnClick(@Nullable Function1<? super TitledDialog, ?> callback) {
        userOnNegativeBtnClick = callback;
        getBinding().negativeBtnTV.setVisibility(callback != null ? View.VISIBLE : View.GONE);
    }

    @Nullable
    public final Function1<? super TitledDialog, ?> getUserOnPositiveBtnClick() {
        return userOnPositiveBtnClick;
    }

    public final void setUserOnPositiveBtnClick(@Nullable Function1<? super TitledDialog, ?> callback) {
        userOnPositiveBtnClick = callback;
    }
}

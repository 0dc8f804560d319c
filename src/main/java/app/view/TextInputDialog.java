/*
 * Popup with a text field, a submit button and a close button, inflated by createBinding into a
 * DialogBinding. The constructor builds two DragTouchListeners, each wrapping a
 * NegativeClickListener tied to this dialog, and initViews attaches them to those buttons.
 * initViews also starts the submit button disabled and registers a ResetTask as the field's text
 * watcher. The three user callbacks are only stored and returned here; no code in this class calls
 * them directly.
 */
package app.view;

import app.touch.ResetTask;

import app.ui.ViewUtilsKt;

import app.ui.binding.DialogBinding;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.ui.touch.DragTouchListener;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.Intrinsics;

import ui.popup.PopupView;

public final class TextInputDialog extends PopupView {
    @Nullable
    public Function1 userOnCloseIconClick;
    @Nullable
    public Function1 userOnNegativeBtnClick;
    @Nullable
    public Function2 userOnPositiveBtnClick;

    /**
     * Defaults to true and backs the PopupView dismiss-on-tap property through the overrides
     * below.
     */
    public boolean dismissOnTap = true;
    public final DragTouchListener closeTouchListener;
    public final DragTouchListener submitTouchListener;

    @NotNull
    @Override
    public String getCrashUniqueIdentifier() {
        return "bidv";
    }

    @Override
    public boolean getDismissOnTap() {
        return this.dismissOnTap;
    }

    @Override
    public void setDismissOnTap(boolean dismissOnTap) {
        this.dismissOnTap = dismissOnTap;
    }

    @Override
    public final ViewBinding createBinding() {
        // Seven children are looked up in order, advancing missingId before each so the exception
        // names the first one absent. Two of them are only checked for presence, and the root must
        // be a ConstraintLayout for the cast to succeed.
        View root = View.inflate(getContext(), 2131558475, this);
        // Tracks the id of the view that is checked next, for the error message.
        int missingId = 2131362006;
        ConstraintLayout closeBtn = ViewBindings.findChildViewById(root, 2131362006);
        if (closeBtn != null) {
            missingId = 2131362008;
            if (ViewBindings.findChildViewById(root, 2131362008) != null) {
                missingId = 2131362326;
                AppCompatEditText inputET = ViewBindings.findChildViewById(root, 2131362326);
                if (inputET != null) {
                    missingId = 2131362768;
                    ConstraintLayout submitBtn = ViewBindings.findChildViewById(root, 2131362768);
                    if (submitBtn != null) {
                        missingId = 2131362769;
                        if (ViewBindings.findChildViewById(root, 2131362769) != null) {
                            missingId = 2131362771;
                            AppCompatTextView headerText = ViewBindings.findChildViewById(root, 2131362771);
                            if (headerText != null) {
                                missingId = 2131362823;
                                AppCompatTextView bodyText = ViewBindings.findChildViewById(root, 2131362823);
                                if (bodyText != null) {
                                    return new DialogBinding((ConstraintLayout) root, closeBtn, inputET, submitBtn,
                                            headerText, bodyText);
                                }
                            }
                        }
                    }
                }
            }
        }
        String resourceName = root.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public TextInputDialog(Context context) {
        super(context);
        // Index 2 is used for the submit listener and 1 for the close listener. Both take the same
        // DragTouchListener arguments as the listeners in SwitchInfoDialog.
        submitTouchListener = new DragTouchListener(new NegativeClickListener(
                this, 2), 0.0F, 6);
        closeTouchListener = new DragTouchListener(new NegativeClickListener(
                this, 1), 0.0F, 6);
    }

    @Nullable
    public final Function1 getUserOnNegativeBtnClick() {
        return this.userOnNegativeBtnClick;
    }

    public final void setUserOnNegativeBtnClick(@Nullable Function1 callback) {
        this.userOnNegativeBtnClick = callback;
    }

    @Nullable
    public final Function1 getUserOnCloseIconClick() {
        return this.userOnCloseIconClick;
    }

    public final void setUserOnCloseIconClick(@Nullable Function1 callback) {
        this.userOnCloseIconClick = callback;
    }

    @Nullable
    public final Function2 getUserOnPositiveBtnClick() {
        return this.userOnPositiveBtnClick;
    }

    public final void setUserOnPositiveBtnClick(@Nullable Function2 callback) {
        this.userOnPositiveBtnClick = callback;
    }

    @Override
    public final void initViews() {
        DialogBinding binding = (DialogBinding) getBinding();
        binding.submitBtn.setOnTouchListener(this.submitTouchListener);
        ((DialogBinding) getBinding()).closeBtn.setOnTouchListener(this.closeTouchListener);
        ConstraintLayout constraintLayout = ((DialogBinding) getBinding()).submitBtn;
        // checkNotNullExpressionValue throws a NullPointerException naming submitBtn if that
        // binding field is null, before the button is disabled.
        Intrinsics.checkNotNullExpressionValue(constraintLayout, "submitBtn");
        // The submit button starts out disabled; ResetTask enables it once there is text.
        ViewUtilsKt.setDisabledWithAlpha(constraintLayout, true);
        // The watcher is registered after the button is disabled. Text already in the field does
        // not reach it, because a TextWatcher is only called on later changes.
        TextView textView = ((DialogBinding) getBinding()).inputET;
        Intrinsics.checkNotNullExpressionValue(textView, "inputET");
        textView.addTextChangedListener(new ResetTask(this, 1));
    }
}

/*
 * Popup that inflates a layout with switch, learn-more and cancel controls and attaches a
 * DragTouchListener to each. The constructor builds the three listeners, each wrapping a
 * PositiveClickListener tied to this dialog with its own index. initViews attaches them after
 * appending a direction arrow to the learn-more text. The three user callbacks are only stored and
 * returned here, and no code in this class invokes them.
 */
package app.view;

import app.ui.binding.SwitchInfoBinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.text.TextUtilsCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import base.BaseActivity;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.ui.touch.DragTouchListener;

import java.util.Locale;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.Intrinsics;

import ui.popup.PopupView;

public final class SwitchInfoDialog extends PopupView {
    @Nullable
    public Function2 userOnSwitchClick;
    @Nullable
    public Function2 userOnLearnMoreClick;
    @Nullable
    public Function1 userOnCancelClick;

    /**
     * Defaults to true. getDismissOnTap and setDismissOnTap back the PopupView property with this
     * field.
     */
    public boolean dismissOnTap = true;

    public final DragTouchListener switchTouchListener;
    public final DragTouchListener learnMoreTouchListener;
    public final DragTouchListener cancelTouchListener;

    /**
     * A fixed identifier returned to the base class; the other views in this package return
     * different ones.
     */
    @NotNull
    @Override
    public String getCrashUniqueIdentifier() {
        return "bscdv";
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
        // Seven children are looked up in order, and missingId is advanced before each so the
        // exception names the first one absent. Three of them are only checked for presence and
        // are not kept in the binding.
        View root = View.inflate(getContext(), 2131558480, this);
        // Tracks the id of the view that is checked next, for the error message.
        int missingId = 2131362006;
        ConstraintLayout cancelBtn = ViewBindings.findChildViewById(root, 2131362006);
        if (cancelBtn != null) {
            missingId = 2131362008;
            if (ViewBindings.findChildViewById(root, 2131362008) != null) {
                missingId = 2131362353;
                AppCompatTextView learnMoreTV = ViewBindings.findChildViewById(root, 2131362353);
                if (learnMoreTV != null) {
                    missingId = 2131362771;
                    AppCompatTextView headerText = ViewBindings.findChildViewById(root, 2131362771);
                    if (headerText != null) {
                        missingId = 2131362776;
                        ConstraintLayout switchBtn = ViewBindings.findChildViewById(root, 2131362776);
                        if (switchBtn != null) {
                            missingId = 2131362777;
                            if (ViewBindings.findChildViewById(root, 2131362777) != null) {
                                missingId = 2131362823;
                                if (ViewBindings.findChildViewById(root, 2131362823) != null) {
                                    // The root is cast to ConstraintLayout, so the layout's top
                                    // element must be one or the cast throws ClassCastException.
                                    return new SwitchInfoBinding((ConstraintLayout) root, cancelBtn, learnMoreTV,
                                            headerText, switchBtn);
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

    public SwitchInfoDialog(final BaseActivity baseActivity) {
        super(baseActivity);
        Intrinsics.checkNotNullParameter(baseActivity, "context");
        // Index 2 goes to the switch button, 0 to the learn-more text and 1 to the cancel button,
        // matching where initViews attaches each listener.
        switchTouchListener =
                new DragTouchListener(new PositiveClickListener(this, 2), 0.0F, 6);
        learnMoreTouchListener =
                new DragTouchListener(new PositiveClickListener(this, 0), 0.0F, 6);
        cancelTouchListener =
                new DragTouchListener(new PositiveClickListener(this, 1), 0.0F, 6);
    }

    @Nullable
    public final Function2 getUserOnSwitchClick() {
        return this.userOnSwitchClick;
    }

    public final void setUserOnSwitchClick(
            @Nullable Function2 callback) {
        this.userOnSwitchClick = callback;
    }

    @Nullable
    public final Function2 getUserOnLearnMoreClick() {
        return this.userOnLearnMoreClick;
    }

    public final void setUserOnLearnMoreClick(
            @Nullable Function2 callback) {
        this.userOnLearnMoreClick = callback;
    }

    @Nullable
    public final Function1 getUserOnCancelClick() {
        return this.userOnCancelClick;
    }

    public final void setUserOnCancelClick(@Nullable Function1 callback) {
        this.userOnCancelClick = callback;
    }

    @Override
    public final void initViews() {
        // The arrow follows the layout direction of the default locale.
        boolean isRtl = TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) != 0;
        String arrow = isRtl ? "←" : "→";

        StringBuilder sb = new StringBuilder();
        AppCompatTextView appCompatTextView = ((SwitchInfoBinding) getBinding()).learnMoreTV;
        sb.append(((SwitchInfoBinding) getBinding()).learnMoreTV.getText());
        sb.append(' ');
        sb.append(arrow);

        appCompatTextView.setText(sb.toString());

        ((SwitchInfoBinding) getBinding()).switchBtn.setOnTouchListener(switchTouchListener);
        ((SwitchInfoBinding) getBinding()).cancelBtn.setOnTouchListener(cancelTouchListener);
        ((SwitchInfoBinding) getBinding()).learnMoreTV.setOnTouchListener(learnMoreTouchListener);
    }
}

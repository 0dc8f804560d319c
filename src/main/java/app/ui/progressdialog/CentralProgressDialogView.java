package app.ui.progressdialog;

import android.content.Context;
import android.view.View;
import android.widget.ViewFlipper;

import androidx.annotation.StringRes;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.bravovik.remotefortoshiba.R;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.ui.binding.CentralProgressBinding;
import app.callbacks.ClickLambda;
import app.dialogs.BaseDialog;
import app.ui.touch.DragTouchListener;

/**
 * Dialog that displays a circular progress indicator with status text or an error message.
 *
 * A flipper switches between the progress state and the error state.
 */
public final class CentralProgressDialogView extends BaseDialog<CentralProgressBinding> {

    /**
     * Whether the dialog is dismissed on tap.
     */
    public boolean dismissOnTap = true;

    /**
     * Optional callback triggered when the user taps the cancel button.
     */
    public kotlin.jvm.functions.Function1<? super CentralProgressDialogView, ?> userOnCancelBtn = null;

    /**
     * Touch listener shared by the scrim and content layouts.
     */
    public final DragTouchListener touchListener = new DragTouchListener(new ClickLambda(this, 9), 0.0F, 6);

    /**
     * no wait
     */
    public CentralProgressDialogView(Context context) {
        super(context);
    }

    /**
     * Inflates the view binding for the progress dialog.
     */
    @Override
    public final CentralProgressBinding createBinding() {
        // Inflating with this view as parent attaches the layout to it and returns the parent, so
        // the binding root built below is this dialog itself.
        View view = View.inflate(getContext(), R.layout.view_central_progress, this);
        // id always holds the view currently being looked up, so a failed lookup makes the
        // exception below name the first missing view.
        int id = 2131362012;
        LinearLayoutCompat scrimLayout = (LinearLayoutCompat) ViewBindings.findChildViewById(view, 2131362012);
        if (scrimLayout != null) {
            id = 2131362013;
            // This lookup, like two later ones, only checks that the view exists; the view is not
            // kept in the binding.
            if ((AppCompatTextView) ViewBindings.findChildViewById(view, 2131362013) != null) {
                id = 2131362182;
                AppCompatTextView messageTv = (AppCompatTextView) ViewBindings.findChildViewById(view, 2131362182);
                if (messageTv != null) {
                    id = 2131362243;
                    if ((LinearLayoutCompat) ViewBindings.findChildViewById(view, 2131362243) != null) {
                        id = 2131362280;
                        ConstraintLayout contentLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, 2131362280);
                        if (contentLayout != null) {
                            id = 2131362614;
                            CircularProgressBar progressRing = (CircularProgressBar) ViewBindings.findChildViewById(view,
                                    2131362614);
                            if (progressRing != null) {
                                id = 2131362761;
                                AppCompatTextView statusSubtitleTv = (AppCompatTextView) ViewBindings.findChildViewById(view,
                                        2131362761);
                                if (statusSubtitleTv != null) {
                                    id = 2131362763;
                                    AppCompatTextView statusTv = (AppCompatTextView) ViewBindings.findChildViewById(view,
                                            2131362763);
                                    if (statusTv != null) {
                                        id = 2131362769;
                                        if ((AppCompatTextView) ViewBindings.findChildViewById(view, 2131362769) != null) {
                                            id = 2131362885;
                                            ViewFlipper flipper = (ViewFlipper) ViewBindings.findChildViewById(view,
                                                    2131362885);
                                            if (flipper != null) {
                                                // Reached only when every required view was found;
                                                // the root cast requires this dialog to be a
                                                // ConstraintLayout.
                                                return new CentralProgressBinding((ConstraintLayout) view, scrimLayout,
                                                        messageTv, contentLayout, progressRing, statusSubtitleTv,
                                                        statusTv, flipper);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Names the resource of the first view that was not found.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Initializes the dialog views and sets up touch listeners.
     */
    @Override
    public final void initViews() {
        setAlpha(0);

        // Set default tag for identification
        setTag("CentralProgressDialogView");

        // Show the default progress state
        getBinding().flipper.setDisplayedChild(0);

        // Both layouts share the same touch listener
        getBinding().scrimLayout.setOnTouchListener(touchListener);
        // One listener instance serves both layouts, so touches on either reach the same click
        // callback.
        getBinding().contentLayout.setOnTouchListener(touchListener);
    }

    /**
     * Displays an error message.
     *
     * @param error The error thrown. Its localized message will be displayed if available.
     */
    public final void showError(@NotNull Throwable error) {

        // Switch to error state
        getBinding().flipper.setDisplayedChild(1);

        // Hide progress-related UI elements
        getBinding().statusTv.setVisibility(View.GONE);
        // Nothing in this class makes the status views visible again, and showStatus does not
        // switch the flipper back.
        getBinding().statusSubtitleTv.setVisibility(View.GONE);

        // Determine the error message
        String errorMsg = error.getLocalizedMessage();
        // getLocalizedMessage can return null, for example for an exception built without a
        // message; a generic localized text is shown instead.
        if (errorMsg == null) {
            errorMsg = getContext().getString(R.string.error_occurred_temp);
        }

        getBinding().messageTv.setText(errorMsg);
    }

    @Override
    public boolean getDismissOnTap() {
        // Backed by the public field, which defaults to true.
        return dismissOnTap;
    }

    @Override
    public void setDismissOnTap(boolean value) {
        dismissOnTap = value;
    }

    @Nullable
    public final kotlin.jvm.functions.Function1<? super CentralProgressDialogView, ?> getUserOnCancelBtnClick() {
        // Null until a callback is set.
        return this.userOnCancelBtn;
    }

    public final void setUserOnCancelBtnClick(@Nullable kotlin.jvm.functions.Function1<? super CentralProgressDialogView, ?> value) {
        this.userOnCancelBtn = value;
    }

    /**
     * Returns a unique identifier for crash reporting purposes.
     */
    @NotNull
    @Override
    public String getCrashUniqueIdentifier() {
        // Same constant for every instance of this dialog.
        return "cpdv";
    }

    /**
     * Displays a specific status message based on the provided status string resource and progress value.
     * @param status The string resource ID representing the status message.
     * @param progress The progress value
     */
    public final void showStatus(@StringRes int status, Float progress){
        CentralProgressDialogView centralProgressDialogView = this;

        // status must be an existing string resource, otherwise getString throws.
        String messageStr =  centralProgressDialogView.getContext().getString(status);
        AppCompatTextView statusTv = centralProgressDialogView.getBinding().statusTv;
        com.bumptech.glide.c.c(statusTv, null, messageStr, null, 0, 0, 0, 125);

        CircularProgressBar progressRing = centralProgressDialogView.getBinding().progressRing;
        // progress is unboxed here, so it must not be null.
        progressRing.setProgressWithAnimation(progress, 250L);
    }
}

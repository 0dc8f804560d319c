/*
 * Shows connection progress in a bar whose background, status text, action icon and spinner are
 * switched by setCurrStatus according to the ordinal of a ConnectionViewState. createBinding
 * inflates the layout and collects its views into a ConnectionStatusBinding. initViews then
 * applies the CONNECTING look and hooks the action button to onActionBtnClick. Callers change
 * state through updateStatus, which ignores repeats. Two states schedule work through
 * DelayedAction: one dismisses the view half a second later, and the other leads to
 * showConnectingActionBtn, which acts only if the view is still connecting and its activity is
 * alive.
 */
package app.view;

import app.ui.binding.ConnectionStatusBinding;

import app.callbacks.ClickLambda;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bumptech.glide.Glide;

import com.bravovik.remotefortoshiba.onlinecontainer.types.smart.SmartOnlineContainerActivity;

import gestures.ClickTouchListener;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.Intrinsics;

import views.BaseBindingView;

public final class ConnectionStatusView extends BaseBindingView {
    /**
     * Starts as CONNECTING. updateStatus compares against it to skip repeats, and
     * showConnectingActionBtn reads it to decide whether the delayed button still applies.
     */
    public ConnectionViewState currStatus;

    @Nullable
    public ViewCallback callback;
    @NotNull
    public final ClickTouchListener onActionBtnClick;

    @Override
    @NotNull
    public String getCrashUniqueIdentifier() {
        return "brdv";
    }

    @Override
    public final ViewBinding createBinding() {
        // Inflating with this as parent attaches the layout to this view. Each required child is
        // then looked up in turn, and missingId is advanced before each lookup so the exception
        // names the first one absent. For example, if the action button is found but the progress
        // bar is not, missingId already holds the progress bar's id when control falls through to
        // the throw.
        View root = View.inflate(this.getContext(), 2131558489, this);
        // Tracks the id of the view that is checked next, for the error message.
        int missingId = 2131361882;
        AppCompatImageView actionBtn = ViewBindings.findChildViewById(root, 2131361882);
        if (actionBtn != null) {
            missingId = 2131362382;
            ProgressBar progressBar = ViewBindings.findChildViewById(root, 2131362382);
            if (progressBar != null) {
                // The cast needs the layout's top element to be a ConstraintLayout, otherwise it
                // throws ClassCastException.
                ConstraintLayout rootLayout = (ConstraintLayout) root;
                missingId = 2131362827;
                AppCompatTextView statusText = ViewBindings.findChildViewById(root, 2131362827);
                if (statusText != null) {
                    // The root is passed twice, once as the binding root and once as rootLayout,
                    // whose background setCurrStatus changes.
                    return new ConnectionStatusBinding(rootLayout, actionBtn, progressBar, rootLayout, statusText);
                }
            }
        }
        String resourceName = root.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public ConnectionStatusView(SmartOnlineContainerActivity context) {
        super(context);
        this.currStatus = ConnectionViewState.CONNECTING;
        this.onActionBtnClick = new ClickTouchListener(new ClickLambda(this, 4), null, 2);
    }

    private final ConnectionViewState getCurrStatus() {
        return this.currStatus;
    }

    public static final ConnectionViewState currStatusOf(ConnectionStatusView view) {
        return view.getCurrStatus();
    }

    private void setCurrStatus(ConnectionViewState status) {
        this.currStatus = status;
        // Branching is on the ordinal, so reordering ConnectionViewState changes which branch runs. Any
        // ordinal other than 0 to 2 only stores the status.
        switch (status.ordinal()) {
            // The new text is set before notifyCompleted so the announcement reads it. A
            // DelayedAction of type 0 is then posted, which dismisses this view 500 ms later.
            case 0:
                ((ConnectionStatusBinding) this.getBinding()).rootLayout.setBackgroundResource(2131231666);
                ((ConnectionStatusBinding) this.getBinding()).statusText.setText(2131886257);
                ((ConnectionStatusBinding) this.getBinding()).actionBtn.setImageDrawable(
                        ContextCompat.getDrawable(this.getContext(), 2131231600));
                ((ConnectionStatusBinding) this.getBinding()).progressBar.setVisibility(GONE);
                this.notifyCompleted();
                ((ConnectionStatusBinding) this.getBinding()).rootLayout.postDelayed(new DelayedAction(this, 0), 500L);
                break;
            case 1:
                ((ConnectionStatusBinding) this.getBinding()).rootLayout.setBackgroundResource(2131231668);
                ((ConnectionStatusBinding) this.getBinding()).progressBar.setVisibility(GONE);
                ((ConnectionStatusBinding) this.getBinding()).statusText.setText(2131886267);
                ((ConnectionStatusBinding) this.getBinding()).actionBtn.setImageDrawable(
                        ContextCompat.getDrawable(this.getContext(), 2131231601));
                ((ConnectionStatusBinding) this.getBinding()).actionBtn.setVisibility(VISIBLE);
                break;
            case 2:
                ((ConnectionStatusBinding) this.getBinding()).rootLayout.setBackgroundResource(2131231667);
                ((ConnectionStatusBinding) this.getBinding()).progressBar.setVisibility(VISIBLE);
                ((ConnectionStatusBinding) this.getBinding()).statusText.setText(2131886707);
                // The spinner is shown and a DelayedAction of type 1 is handed to the call below.
                // When that action runs it goes to showConnectingActionBtn, which rechecks the
                // status at that moment.
                AppCompatImageView actionBtn = ((ConnectionStatusBinding) this.getBinding()).actionBtn;
                com.bumptech.glide.f_2.p(0, 4, 1000L, actionBtn, new DelayedAction(this, 1));
                break;
        }

    }

    /**
     * Announces the new status to accessibility services.
     */
    private void notifyCompleted() {
        announceForAccessibility(((ConnectionStatusBinding) this.getBinding()).statusText.getText());
    }

    @Nullable
    public final ViewCallback getCallback() {
        return this.callback;
    }

    public final void setCallback(@Nullable ViewCallback callback) {
        this.callback = callback;
    }

    @NotNull
    public final ClickTouchListener getOnActionBtnClick() {
        return this.onActionBtnClick;
    }

    @Override
    public final void initViews() {
        this.setTag(5053);
        // Called directly rather than through updateStatus, so the CONNECTING look is applied even
        // when currStatus already holds CONNECTING and updateStatus would skip it.
        this.setCurrStatus(ConnectionViewState.CONNECTING);
        ((ConnectionStatusBinding) this.getBinding()).actionBtn.setOnTouchListener(this.onActionBtnClick);
    }

    public final void updateStatus(ConnectionViewState status) {
        // Re-applying the same status is skipped, so a repeated update does not restart the
        // delayed dismissal, the announcement or the button handoff.
        if (status != this.getCurrStatus()) {
            this.setCurrStatus(status);
        }
    }

    /**
     * Runs later through DelayedAction, so it rechecks state. The icon is loaded and shown only
     * while the status is still CONNECTING and the hosting activity, if the context is one, is
     * neither destroyed nor finishing.
     */
    public static void showConnectingActionBtn(ConnectionStatusView view) {
        Intrinsics.checkNotNullParameter(view, "this$0");
        Context parentContext = view.getContext();
        boolean canShow = false;
        Activity activity = null;
        if (parentContext instanceof Activity) {
            activity = (Activity) parentContext;
        }

        boolean notDestroyed;
        if (activity == null || !activity.isDestroyed()) {
            notDestroyed = true;
        } else {
            notDestroyed = false;
        }

        // Without a hosting activity the button is still shown.
        if (notDestroyed && (activity == null || !activity.isFinishing())) {
            canShow = true;
        }

        if (canShow && view.getCurrStatus() == ConnectionViewState.CONNECTING) {
            AppCompatImageView actionBtn = ((ConnectionStatusBinding) view.getBinding()).actionBtn;
            Glide.with(view).load(2131231599).into(actionBtn);
            ((ConnectionStatusBinding) view.getBinding()).actionBtn.setVisibility(VISIBLE);
            actionBtn = ((ConnectionStatusBinding) view.getBinding()).actionBtn;
            com.bumptech.glide.f_2.n(actionBtn, 1000L, null, 14);
        }

    }
}

/*
 * Bottom popup with a title, a status line with a progress bar, a list, and confirm and cancel
 * controls. createBinding inflates the layout into this view and resolves every required child.
 * The binding must exist before setupList, initViews or updateStatus run, because each casts
 * getBinding to BottomChoiceBinding. initViews routes button clicks through ButtonClickListener to
 * the ChoiceListCallback, and registers this view with the drag handle. animateShow grows the view
 * to its start height, and updateStatus passes the status view and a StatusUpdateTask to f_2.p.
 */
package app.ui.list;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewParent;
import android.widget.ProgressBar;

import androidx.annotation.DimenRes;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravovik.remotefortoshiba.addtomodulesssss.views.DragHandleView;
import com.bravovik.remotefortoshiba.addtomodulesssss.views.RoundView;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.ui.binding.BottomChoiceBinding;
import app.device.connect.AppDialog;
import drag.DragCallback;
import ui.popup.PopupView;
import kotlin.jvm.internal.Intrinsics;
import app.ui.tasks.DispatchRunnable;
import app.ui.ViewUtilsKt;

public final class BottomChoiceListView extends PopupView implements DragCallback {
    public static final int DEFAULT_FLAG;
    /**
     * ButtonClickListener reads this at click time, so it can be set or replaced after initViews;
     * null makes both buttons do nothing.
     */
    public ChoiceListCallback callback;
    /**
     * Holds a dimension resource id, or null to make animateShow use 550 pixels.
     */
    public Integer initialHeight;

    static {
        DEFAULT_FLAG = 0;
    }

    public BottomChoiceListView(Context context) {
        super(context);
    }

    /**
     * Static, so it takes the view explicitly; the new LinearLayoutManager defaults to a vertical
     * list, and the binding must already exist.
     */
    public static void setupList(BottomChoiceListView view, RecyclerView.Adapter adapter) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(view.getContext());
        Intrinsics.checkNotNullParameter(adapter, "adapter");
        ((BottomChoiceBinding) view.getBinding()).recyclerView.setAdapter(adapter);
        ((BottomChoiceBinding) view.getBinding()).recyclerView.setLayoutManager(linearLayoutManager);
    }

    @Override
    public final void onDragDismissed() {
        AppDialog.dismiss(this, false, null, 2);
    }

    @Nullable
    public final ChoiceListCallback getCallback() {
        return this.callback;
    }

    @Override
    @NotNull
    public String getCrashUniqueIdentifier() {
        // Fixed tag for this popup type, distinct from the sheet view's "bscldv".
        return "bccldv";
    }

    @Override
    @Nullable
    public ConstraintLayout getDraggableParent() {
        return this;
    }

    @Override
    public final ViewBinding createBinding() {
        // Passing this view as the root attaches the layout to it and returns it, so the
        // ConstraintLayout cast in the binding refers to this view.
        View view = View.inflate(getContext(), 2131558472, this);
        // Updated before each lookup, so the exception names the first absent child: with the
        // cancel icon present but the confirm text absent, it holds 2131362061 when thrown.
        int missingId = 2131361948;
        AppCompatImageView cancelIv = (AppCompatImageView) ViewBindings.findChildViewById(view, 2131361948);
        if (cancelIv != null) {
            missingId = 2131362061;
            AppCompatTextView confirmTv = (AppCompatTextView) ViewBindings.findChildViewById(view, 2131362061);
            if (confirmTv != null) {
                missingId = 2131362150;
                DragHandleView dragHandle = (DragHandleView) ViewBindings.findChildViewById(view, 2131362150);
                if (dragHandle != null) {
                    missingId = 2131362151;
                    // This child is checked for presence only and is not kept in the binding; the
                    // LinearLayoutCompat below is treated the same way.
                    if ((RoundView) ViewBindings.findChildViewById(view, 2131362151) != null) {
                        missingId = 2131362343;
                        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, 2131362343);
                        if (recyclerView != null) {
                            missingId = 2131362369;
                            if ((LinearLayoutCompat) ViewBindings.findChildViewById(view, 2131362369) != null) {
                                missingId = 2131362758;
                                ConstraintLayout layout = (ConstraintLayout) ViewBindings.findChildViewById(view,
                                        2131362758);
                                if (layout != null) {
                                    missingId = 2131362760;
                                    ProgressBar bar = (ProgressBar) ViewBindings.findChildViewById(view, 2131362760);
                                    if (bar != null) {
                                        missingId = 2131362763;
                                        AppCompatTextView statusTv = (AppCompatTextView) ViewBindings.findChildViewById(view,
                                                2131362763);
                                        if (statusTv != null) {
                                            missingId = 2131362827;
                                            AppCompatTextView titleTv = (AppCompatTextView) ViewBindings.findChildViewById(view,
                                                    2131362827);
                                            if (titleTv != null) {
                                                return new BottomChoiceBinding((ConstraintLayout) view, cancelIv, confirmTv, dragHandle,
                                                        recyclerView, layout, bar, statusTv, titleTv);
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
        // getResourceName gives the full package:type/entry name of the missing id.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initViews() {
        setTag("BottomCustomChoiceListDialogView");
        ((BottomChoiceBinding) getBinding()).dragHandle.setCallback(this);
        ((BottomChoiceBinding) getBinding()).confirmTv.setOnClickListener(new ButtonClickListener(this, 0));
        ((BottomChoiceBinding) getBinding()).cancelIv.setOnClickListener(new ButtonClickListener(this, 1));
    }

    @Override
    public final void animateShow(Runnable runnable) {
        int height;
        // A set resource is converted to pixels by the display density, so 300dp at density 2
        // gives 600; the fallback 550 is raw pixels.
        Integer num = this.initialHeight;
        if (num != null) {
            Resources resources = getResources();
            Intrinsics.checkNotNull(num);
            height = resources.getDimensionPixelSize(num.intValue());
        } else {
            height = 550;
        }
        ViewUtilsKt.animateHeight(height, 350L, this, new DispatchRunnable(runnable, 7));
    }

    @Override
    public final void setInitialLayoutParams2() {
        ViewParent parent = getParent();
        ConstraintLayout constraintLayout;
        // Without a ConstraintLayout parent, the method returns before setting the background or
        // any constraints.
        if (parent instanceof ConstraintLayout) {
            constraintLayout = (ConstraintLayout) parent;
        } else {
            constraintLayout = null;
        }
        if (constraintLayout == null) {
            return;
        }
        setBackgroundResource(2131230985);
        ViewUtilsKt.connectViews(this, 4, constraintLayout, 4, 0);
        ViewUtilsKt.pinToParentEnd(this);
        ViewUtilsKt.pinToParentStart(this);
    }

    public final void setCallback(@Nullable ChoiceListCallback choiceListCallback) {
        this.callback = choiceListCallback;
    }

    /**
     * Only animateShow reads this, so it must be set before the view is shown to take effect.
     */
    public final void setInitialHeight(@DimenRes int heightRes) {
        this.initialHeight = Integer.valueOf(heightRes);
    }

    /**
     * The size and color arguments are resource ids. They pass unchanged into StatusUpdateTask,
     * which applies them together with str and showProgress.
     */
    public final void updateStatus(int textSizeRes, int textColorRes, String str, boolean showProgress) {
        AppCompatTextView appCompatTextView = ((BottomChoiceBinding) getBinding()).statusTv;
        Intrinsics.checkNotNullExpressionValue(appCompatTextView, "statusTv");
        com.bumptech.glide.f_2.p(0, 4, 200L, appCompatTextView, new StatusUpdateTask(this, str, textSizeRes, textColorRes, showProgress));
    }
}

/*
 * Runnable carrying one status change for a BottomChoiceListView. run sets the status text, size
 * and color, and calls a helper on the progress bar only when its alpha differs from the wanted
 * state. It then passes the status view to f_2.n. The fields are fixed at construction, so each
 * updateStatus call builds a new task.
 */
package app.ui.list;

import android.content.res.Resources;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import app.ui.binding.BottomChoiceBinding;
import kotlin.jvm.internal.Intrinsics;

public final class StatusUpdateTask implements Runnable {
    public final boolean showProgress;
    public final int textColorRes;
    public final BottomChoiceListView owner;
    public final int textSizeRes;
    public final String status;

    public StatusUpdateTask(BottomChoiceListView bottomChoiceListView, String status, int textSizeRes, int textColorRes, boolean showProgress) {
        this.owner = bottomChoiceListView;
        this.status = status;
        this.textSizeRes = textSizeRes;
        this.textColorRes = textColorRes;
        this.showProgress = showProgress;
    }

    @Override // java.lang.Runnable
    public final void run() {
        BottomChoiceListView bottomChoiceListView = this.owner;
        Intrinsics.checkNotNullParameter(bottomChoiceListView, "this$0");
        String str = this.status;
        Intrinsics.checkNotNullParameter(str, "$newStatus");
        ((BottomChoiceBinding) bottomChoiceListView.getBinding()).statusTv.setText(str);
        TextView textView = ((BottomChoiceBinding) bottomChoiceListView.getBinding()).statusTv;
        Resources resources = bottomChoiceListView.getResources();
        Intrinsics.checkNotNullExpressionValue(resources, "getResources(...)");
        // getDimension returns pixels and setTextSize(float) takes sp, so dividing by
        // scaledDensity converts between them: a 16sp dimension at scaledDensity 2 gives 32
        // pixels, which is set back as 16sp.
        textView.setTextSize(resources.getDimension(this.textSizeRes) / resources.getDisplayMetrics().scaledDensity);
        ((BottomChoiceBinding) bottomChoiceListView.getBinding()).statusTv.setTextColor(ContextCompat.getColor(bottomChoiceListView.getContext(), this.textColorRes));
        boolean show = this.showProgress;
        // Alpha 0 counts as hidden, and the bar is touched only when the wanted state differs from
        // it, so repeated calls with the same flag leave the bar alone.
        if (show && ((BottomChoiceBinding) bottomChoiceListView.getBinding()).progressBar.getAlpha() == 0.0f) {
            ProgressBar progressBar = ((BottomChoiceBinding) bottomChoiceListView.getBinding()).progressBar;
            Intrinsics.checkNotNullExpressionValue(progressBar, "statusPb");
            com.bumptech.glide.f_2.n(progressBar, 0L, null, 15);
        } else if (!show && ((BottomChoiceBinding) bottomChoiceListView.getBinding()).progressBar.getAlpha() != 0.0f) {
            ProgressBar progressBar2 = ((BottomChoiceBinding) bottomChoiceListView.getBinding()).progressBar;
            Intrinsics.checkNotNullExpressionValue(progressBar2, "statusPb");
            com.bumptech.glide.f_2.p(0, 7, 0L, progressBar2, null);
        }
        AppCompatTextView appCompatTextView = ((BottomChoiceBinding) bottomChoiceListView.getBinding()).statusTv;
        Intrinsics.checkNotNullExpressionValue(appCompatTextView, "statusTv");
        // Runs last, after the text, size and color are all in place.
        com.bumptech.glide.f_2.n(appCompatTextView, 200L, null, 14);
    }
}

package app.ui.binding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.bravovik.remotefortoshiba.addtomodulesssss.views.DragHandleView;

/**
 * View binding of the bottom choice sheet (BottomChoiceListView): cancel and confirm buttons, the
 * drag handle, the list, and the status row with its progress bar and text, and the title.
 */
public final class BottomChoiceBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final AppCompatImageView cancelIv;
    public final AppCompatTextView confirmTv;
    public final DragHandleView dragHandle;
    public final RecyclerView recyclerView;
    public final ConstraintLayout statusContainer;
    public final ProgressBar progressBar;
    public final AppCompatTextView statusTv;
    public final AppCompatTextView titleTv;

    public BottomChoiceBinding(ConstraintLayout root, AppCompatImageView cancelIv, AppCompatTextView confirmTv,
            DragHandleView dragHandle, RecyclerView recyclerView, ConstraintLayout statusContainer,
            ProgressBar progressBar, AppCompatTextView statusTv, AppCompatTextView titleTv) {
        this.root = root;
        this.cancelIv = cancelIv;
        this.confirmTv = confirmTv;
        this.dragHandle = dragHandle;
        this.recyclerView = recyclerView;
        this.statusContainer = statusContainer;
        this.progressBar = progressBar;
        this.statusTv = statusTv;
        this.titleTv = titleTv;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}

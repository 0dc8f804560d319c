package binding;

import android.view.View;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Views of ListBottomSheet: close view, list, drag handle and the content layout.
 */
public final class ListSheetBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final AppCompatImageView closeView;
    public final RecyclerView recyclerView;
    public final LinearLayoutCompat dragHandle;
    public final ConstraintLayout contentLayout;

    public ListSheetBinding(ConstraintLayout root, AppCompatImageView closeView, RecyclerView recyclerView, LinearLayoutCompat dragHandle, ConstraintLayout contentLayout) {
        this.root = root;
        this.closeView = closeView;
        this.recyclerView = recyclerView;
        this.dragHandle = dragHandle;
        this.contentLayout = contentLayout;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}

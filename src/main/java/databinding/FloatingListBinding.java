package databinding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of a floating list: its root and the list, whose adapter keeps the selected row.
 */
public final class FloatingListBinding implements ViewBinding {
    public final View root;
    public final RecyclerView recyclerView;

    public FloatingListBinding(View root, RecyclerView recyclerView) {
        this.root = root;
        this.recyclerView = recyclerView;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}

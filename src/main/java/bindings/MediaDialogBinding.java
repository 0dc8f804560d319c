package bindings;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/** Binding of the dialog showing the slideshow's pictures while its music plays. */
public final class MediaDialogBinding implements ViewBinding {
    public final View root;
    public final RecyclerView recyclerView;

    public MediaDialogBinding(View root, RecyclerView recyclerView) {
        this.root = root;
        this.recyclerView = recyclerView;
    }

    @Override
    public View getRoot() {
        return root;
    }
}

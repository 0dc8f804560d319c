package binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravovik.remotefortoshiba.R;

/**
 * Views of TopStripView: the item list in its container and the edit button.
 */
public final class TopStripBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final AppCompatImageView editBtn;
    public final RecyclerView itemsRV;
    public final ConstraintLayout itemsRVContainer;

    public TopStripBinding(ConstraintLayout root, AppCompatImageView editBtn, RecyclerView itemsRV, ConstraintLayout itemsRVContainer) {
        this.root = root;
        this.editBtn = editBtn;
        this.itemsRV = itemsRV;
        this.itemsRVContainer = itemsRVContainer;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.root;
    }

    @NonNull
    public static TopStripBinding bind(@NonNull View rootView) {
        int id = R.id.editBtn;
        AppCompatImageView editBtn = ViewBindings.findChildViewById(rootView, id);
        if (editBtn != null) {
            id = R.id.itemsRV;
            RecyclerView itemsRV = ViewBindings.findChildViewById(rootView, id);
            if (itemsRV != null) {
                id = R.id.itemsRVContainer;
                ConstraintLayout itemsRVContainer = ViewBindings.findChildViewById(rootView, id);
                if (itemsRVContainer != null) {
                    return new TopStripBinding((ConstraintLayout) rootView, editBtn, itemsRV, itemsRVContainer);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}

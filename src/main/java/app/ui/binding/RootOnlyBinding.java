/*
 * Binds the strip's placeholder item, which has no child views to look up, so only the root is
 * kept.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.bravovik.remotefortoshiba.R;

public final class RootOnlyBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public RootOnlyBinding(ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }

    /**
     * Inflates the strip's empty slot; attachToParent adds it to parent.
     */
    public static RootOnlyBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // No child lookup follows, so this inflate raises no missing-view error; the cast below
        // still needs a ConstraintLayout root.
        View view = inflater.inflate(R.layout.strip_item_placeholder, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return new RootOnlyBinding((ConstraintLayout) view);
    }
}

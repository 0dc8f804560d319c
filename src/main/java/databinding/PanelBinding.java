package databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * Binding of an expandable panel: its root and the content view whose height the panel keeps.
 */
public final class PanelBinding implements ViewBinding {
    public final View root;
    public final View content;

    public PanelBinding(View root, View content) {
        this.root = root;
        this.content = content;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}

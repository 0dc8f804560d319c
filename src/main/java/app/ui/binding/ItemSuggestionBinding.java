package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of a TV app's row in the apps lists: its icon and its name. layoutVariant is 0 for the
 * list of all apps and 1 for the recent apps.
 */
public final class ItemSuggestionBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final AppCompatImageView iv;
    public final AppCompatTextView label;
    public final int layoutVariant;

    public ItemSuggestionBinding(ConstraintLayout rootView, AppCompatImageView iv, AppCompatTextView label, int layoutVariant) {
        this.rootView = rootView;
        this.iv = iv;
        this.label = label;
        this.layoutVariant = layoutVariant;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}

/*
 * Pairs a ConstraintLayout root with its title text view; getRoot returns the root.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class TitledBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final AppCompatTextView title;

    /**
     * Stored as given; no lookup or null check happens here.
     */
    public TitledBinding(ConstraintLayout rootView, AppCompatTextView title) {
        this.rootView = rootView;
        this.title = title;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}

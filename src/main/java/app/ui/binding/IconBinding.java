package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * View binding holding a ConstraintLayout root and one image view, which is exposed as imgLeft.
 */
public final class IconBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final AppCompatImageView imgLeft;

    public IconBinding(ConstraintLayout rootView, AppCompatImageView imgLeft) {
        this.rootView = rootView;
        this.imgLeft = imgLeft;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}

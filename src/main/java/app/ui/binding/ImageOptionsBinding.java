package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * The settings section with the remove-ads banner image.
 */
public final class ImageOptionsBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final AppCompatImageView image;
    public final ConstraintLayout layout;
    public final ConstraintLayout layout1;

    public ImageOptionsBinding(ConstraintLayout root, AppCompatImageView image, ConstraintLayout layout, ConstraintLayout layout1) {
        this.root = root;
        this.image = image;
        this.layout = layout;
        this.layout1 = layout1;
    }

    @Override
    public View getRoot() {
        return root;
    }
}

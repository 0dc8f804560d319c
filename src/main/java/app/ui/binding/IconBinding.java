/*
 * Binds the icon strip item: inflates its layout and requires the image view with id stripIcon,
 * failing with that id's resource name when the view is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.bravovik.remotefortoshiba.R;
import androidx.viewbinding.ViewBindings;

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

    /**
     * Inflates the strip's icon item; attachToParent adds it to parent.
     */
    public static IconBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params during inflation; the view is added to it
        // separately when attachToParent is true, which needs a non-null parent.
        View view = inflater.inflate(R.layout.strip_item_icon, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        AppCompatImageView imgLeft = ViewBindings.findChildViewById(view, R.id.stripIcon);
        if (imgLeft == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.stripIcon)));
        }
        // Throws ClassCastException if the layout root is not a ConstraintLayout.
        return new IconBinding((ConstraintLayout) view, imgLeft);
    }
}

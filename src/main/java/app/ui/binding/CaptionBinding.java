/*
 * Binds the caption strip item: inflates its layout and requires the text view with id stripLabel,
 * failing with that id's resource name when the view is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.bravovik.remotefortoshiba.R;
import androidx.viewbinding.ViewBindings;

public final class CaptionBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final AppCompatTextView text;

    public CaptionBinding(ConstraintLayout rootView, AppCompatTextView text) {
        this.rootView = rootView;
        this.text = text;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }

    /**
     * Inflates the strip's text item; attachToParent adds it to parent.
     */
    public static CaptionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated with parent given but attachToParent false, so the parent only shapes the
        // layout params; the view is added by hand afterwards, which throws if parent is null.
        View view = inflater.inflate(R.layout.strip_item_caption, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        AppCompatTextView text = ViewBindings.findChildViewById(view, R.id.stripLabel);
        if (text == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.stripLabel)));
        }
        // The inflated root must be a ConstraintLayout or the cast throws.
        return new CaptionBinding((ConstraintLayout) view, text);
    }
}

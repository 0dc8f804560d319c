/*
 * Pairs a root view with one text view, returning the root from getRoot.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

public final class LabelBinding implements ViewBinding {
    public final View rootView;
    public final AppCompatTextView text;

    /**
     * The label argument is stored in the text field.
     */
    public LabelBinding(View rootView, AppCompatTextView label) {
        this.rootView = rootView;
        this.text = label;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}

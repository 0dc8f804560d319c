package app.ui.binding;

import android.view.View;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Views of TextInputDialog: title, label, input, and the submit and close buttons.
 */
public final class DialogBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final ConstraintLayout closeBtn;
    public final AppCompatEditText inputET;
    public final ConstraintLayout submitBtn;
    public final AppCompatTextView labelTV;
    public final AppCompatTextView titleTV;

    public DialogBinding(ConstraintLayout root, ConstraintLayout closeBtn, AppCompatEditText inputET, ConstraintLayout submitBtn, AppCompatTextView labelTV, AppCompatTextView titleTV) {
        this.root = root;
        this.closeBtn = closeBtn;
        this.inputET = inputET;
        this.submitBtn = submitBtn;
        this.labelTV = labelTV;
        this.titleTV = titleTV;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}

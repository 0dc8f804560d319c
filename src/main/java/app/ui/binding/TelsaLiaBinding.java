package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bravovik.remotefortoshiba.viewsused.TelsaLiaEditText;

/**
 * Binding of the keyboard dialog: its title, the field whose typing is sent to the TV and the
 * done button.
 */
public final class TelsaLiaBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final AppCompatImageView actionIV;
    public final TelsaLiaEditText inputET;
    public final AppCompatTextView titleTV;

    public TelsaLiaBinding(ConstraintLayout root, AppCompatImageView actionIV, TelsaLiaEditText inputET, AppCompatTextView titleTV) {
        this.root = root;
        this.actionIV = actionIV;
        this.inputET = inputET;
        this.titleTV = titleTV;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}

package app.ui.binding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Views of ConnectionStatusView; rootLayout is the root itself, whose background shows the status.
 */
public final class ConnectionStatusBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final AppCompatImageView actionBtn;
    public final ProgressBar progressBar;
    public final ConstraintLayout rootLayout;
    public final AppCompatTextView statusText;

    public ConnectionStatusBinding(ConstraintLayout root, AppCompatImageView actionBtn, ProgressBar progressBar,
            ConstraintLayout rootLayout, AppCompatTextView statusText) {
        this.root = root;
        this.actionBtn = actionBtn;
        this.progressBar = progressBar;
        this.rootLayout = rootLayout;
        this.statusText = statusText;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}

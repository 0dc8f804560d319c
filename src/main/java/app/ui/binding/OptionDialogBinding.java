package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Views of OptionDialog: title, optional subtitle and image, and one button.
 */
public final class OptionDialogBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ConstraintLayout btn;
    public final AppCompatTextView btnTv;
    public final AppCompatImageView optionalIV;
    public final AppCompatTextView subtitleTv;
    public final AppCompatTextView titleTV;

    public OptionDialogBinding(ConstraintLayout rootView, ConstraintLayout btn, AppCompatTextView btnTv,
            AppCompatImageView optionalIV, AppCompatTextView subtitleTv, AppCompatTextView titleTV) {
        this.rootView = rootView;
        this.btn = btn;
        this.btnTv = btnTv;
        this.optionalIV = optionalIV;
        this.subtitleTv = subtitleTv;
        this.titleTV = titleTV;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}

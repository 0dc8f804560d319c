package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Views of TitledDialog: title, subtitle, image, message, an optional checkbox row, a close icon
 * and the positive and negative buttons.
 */
public final class TitledDialogBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final ConstraintLayout btn;
    public final AppCompatTextView btnTV;
    public final ConstraintLayout checkboxContainer;
    public final AppCompatImageView closeIV;
    public final AppCompatImageView contentIV;
    public final AppCompatTextView messageTV;
    public final AppCompatTextView negativeBtnTV;
    public final AppCompatTextView subtitleTV;
    public final AppCompatTextView titleTV;

    public TitledDialogBinding(ConstraintLayout root, ConstraintLayout btn, AppCompatTextView btnTV,
            ConstraintLayout checkboxContainer, AppCompatImageView closeIV, AppCompatImageView contentIV,
            AppCompatTextView messageTV, AppCompatTextView negativeBtnTV, AppCompatTextView subtitleTV,
            AppCompatTextView titleTV) {
        this.root = root;
        this.btn = btn;
        this.btnTV = btnTV;
        this.checkboxContainer = checkboxContainer;
        this.closeIV = closeIV;
        this.contentIV = contentIV;
        this.messageTV = messageTV;
        this.negativeBtnTV = negativeBtnTV;
        this.subtitleTV = subtitleTV;
        this.titleTV = titleTV;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}

package app.ui.binding;

import android.view.View;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Views of SwitchInfoDialog: header, learn-more link, and the switch and cancel buttons.
 */
public final class SwitchInfoBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final ConstraintLayout cancelBtn;
    public final AppCompatTextView learnMoreTV;
    public final AppCompatTextView headerText;
    public final ConstraintLayout switchBtn;

    public SwitchInfoBinding(ConstraintLayout root, ConstraintLayout cancelBtn, AppCompatTextView learnMoreTV, AppCompatTextView headerText, ConstraintLayout switchBtn) {
        this.root = root;
        this.cancelBtn = cancelBtn;
        this.learnMoreTV = learnMoreTV;
        this.headerText = headerText;
        this.switchBtn = switchBtn;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}

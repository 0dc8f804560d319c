package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import com.bravovik.remotefortoshiba.viewsused.settings.SettingsListItemArrow;
import androidx.viewbinding.ViewBinding;

/**
 * The settings section with the help-centre rows.
 */
public final class ArrowPairBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final SettingsListItemArrow helpCenterArrow;
    public final SettingsListItemArrow helpCenterOption;

    public ArrowPairBinding(ConstraintLayout root, SettingsListItemArrow helpCenterArrow, SettingsListItemArrow helpCenterOption) {
        this.root = root;
        this.helpCenterArrow = helpCenterArrow;
        this.helpCenterOption = helpCenterOption;
    }

    @Override
    public View getRoot() {
        return root;
    }
}

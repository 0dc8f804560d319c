package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import com.bravovik.remotefortoshiba.viewsused.settings.SettingsListItemArrow;
import androidx.viewbinding.ViewBinding;

/**
 * The settings section with the latest-updates row and two plain arrow rows.
 */
public final class ArrowOptionsBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final SettingsListItemArrow latestUpdatesOption;
    public final SettingsListItemArrow firstOption;
    public final SettingsListItemArrow secondOption;

    public ArrowOptionsBinding(ConstraintLayout root, SettingsListItemArrow latestUpdatesOption, SettingsListItemArrow firstOption, SettingsListItemArrow secondOption) {
        this.root = root;
        this.latestUpdatesOption = latestUpdatesOption;
        this.firstOption = firstOption;
        this.secondOption = secondOption;
    }

    @Override
    public View getRoot() {
        return root;
    }
}

package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import com.bravovik.remotefortoshiba.viewsused.settings.SettingsListItemSwitch;
import com.bravovik.remotefortoshiba.viewsused.settings.SettingsListItemText;
import androidx.viewbinding.ViewBinding;

/**
 * The settings section with the vibrate and auto-connect switches and the language row.
 */
public final class SwitchOptionsBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final SettingsListItemSwitch vibrateItem;
    public final SettingsListItemText languageItem;
    public final SettingsListItemSwitch autoConnectItem;

    public SwitchOptionsBinding(ConstraintLayout root, SettingsListItemSwitch vibrateItem, SettingsListItemText languageItem, SettingsListItemSwitch autoConnectItem) {
        this.root = root;
        this.vibrateItem = vibrateItem;
        this.languageItem = languageItem;
        this.autoConnectItem = autoConnectItem;
    }

    @Override
    public View getRoot() {
        return root;
    }
}

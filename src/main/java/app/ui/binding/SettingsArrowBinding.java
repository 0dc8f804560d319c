/*
 * Pairs a ConstraintLayout root with one settings arrow row view; getRoot returns the root.
 */
package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bravovik.remotefortoshiba.viewsused.settings.SettingsListItemArrow;

public final class SettingsArrowBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final SettingsListItemArrow toggler;

    /**
     * Both views are stored as given, without lookup or null checks.
     */
    public SettingsArrowBinding(ConstraintLayout rootView, SettingsListItemArrow toggler) {
        this.rootView = rootView;
        this.toggler = toggler;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}

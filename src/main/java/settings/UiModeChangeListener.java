/*
 * Reacts to a change in the UI mode radio group by storing the chosen night-mode value under
 * current_ui_mode in the app preferences. It then shows a dialog asking for a restart, and it does
 * not call AppCompatDelegate to apply the mode itself.
 */
package settings;

import android.widget.RadioGroup;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.dialogs.ActionCallback;
import app.dialogs.DialogFactory;

import app.ui.binding.CarouselLayoutBinding;

import app.util.AppHelper;

import app.device.connect.AppDialog;

import com.bravovik.remotefortoshiba.App;
import com.bravovik.remotefortoshiba.R;
import com.bravovik.remotefortoshiba.settings.SettingsActivity;

import remoteconfig.j_2;

import java.util.Objects;

public final class UiModeChangeListener implements RadioGroup.OnCheckedChangeListener {
    public final SettingsAdapter owner;

    public UiModeChangeListener(SettingsAdapter settingsAdapter) {
        this.owner = settingsAdapter;
    }

    @Override // android.widget.RadioGroup.OnCheckedChangeListener
    public final void onCheckedChanged(RadioGroup radioGroup, int i) {
        SettingsAdapter settingsAdapter = this.owner;
        j_2.w(settingsAdapter, "this$0");
        // The value stays -1 when neither known button is checked, for example after the group is
        // cleared and getCheckedRadioButtonId returns -1.
        int uiMode = -1;
        // The automatic button maps to MODE_NIGHT_NO and the dark button to MODE_NIGHT_YES, and no
        // other mode value is produced here.
        if (radioGroup.getCheckedRadioButtonId() == R.id.rb_automatic_ui_mode) {
            uiMode = AppCompatDelegate.MODE_NIGHT_NO;
        } else if (radioGroup.getCheckedRadioButtonId() == R.id.rb_dark_ui_mode) {
            uiMode = AppCompatDelegate.MODE_NIGHT_YES;
        }
        SettingsActivity settingsActivity = (SettingsActivity) settingsAdapter.settingsHost;
        Objects.requireNonNull(settingsActivity);
        App app = App.instance;
        // putInt takes the value first and the key second, and the value is stored even when it is
        // the -1 fallback.
        AppHelper.getPreferences().putInt(uiMode, "current_ui_mode");
        CarouselLayoutBinding binding = settingsActivity.binding;
        // A missing binding is passed to j_2.t1 and then ends in a NullPointerException, after the
        // preference has already been written.
        if (binding == null) {
            j_2.t1("binding");
            throw null;
        }
        ConstraintLayout rootLayout = binding.getRootLayout();
        j_2.v(rootLayout, "getRoot(...)");
        // With MODE_NIGHT_NO the automatic button shows the sun icon. Dark and the -1 fallback
        // show the moon.
        AppDialog.show(DialogFactory.createMessageDialog(settingsActivity, R.string.restart_app_to_apply_changes, null, uiMode == AppCompatDelegate.MODE_NIGHT_NO ? R.drawable.sun : R.drawable.moon, R.string.ok, ActionCallback.instance), rootLayout, false, null, 14);
    }
}

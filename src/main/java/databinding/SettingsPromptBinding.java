package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.bravovik.remotefortoshiba.R;

/**
 * Binding of the prompt that sends the user to the app's settings to allow a permission.
 */
public final class SettingsPromptBinding implements ViewBinding {
    public final View root;
    public final AppCompatTextView titleTv;
    public final AppCompatTextView subtitleTv;
    public final AppCompatTextView settingsExplainationTv;
    public final View positiveBtn;

    private SettingsPromptBinding(View root) {
        this.root = root;
        this.titleTv = root.findViewById(R.id.settingsPromptTitle);
        this.subtitleTv = root.findViewById(R.id.settingsPromptSubtitle);
        this.settingsExplainationTv = root.findViewById(R.id.settingsPromptExplanation);
        this.positiveBtn = root.findViewById(R.id.settingsPromptOpen);
    }

    @Override
    public final View getRoot() {
        return this.root;
    }

    public static SettingsPromptBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        return new SettingsPromptBinding(inflater.inflate(R.layout.settings_prompt, parent, true));
    }
}

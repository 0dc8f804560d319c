package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bravovik.remotefortoshiba.viewsused.AppToolbarView;

/**
 * Binding of the voice-command explainer: its picture, the back button row, the toolbar
 * (containerLayout) and its title, and the list of supported connection modes.
 */
public final class VoiceCommandExplainerBinding implements ViewBinding {
    public final ConstraintLayout rootLayout;
    public final AppCompatImageView explainerImage;
    public final LinearLayoutCompat actionsLayout;
    public final AppToolbarView containerLayout;
    public final AppCompatTextView toolbarTitle;
    public final LinearLayoutCompat versionsContainer;

    public VoiceCommandExplainerBinding(ConstraintLayout rootLayout, AppCompatImageView explainerImage,
            LinearLayoutCompat actionsLayout, AppToolbarView toolbar, AppCompatTextView toolbarTitle,
            LinearLayoutCompat versionsLayout) {
        this.rootLayout = rootLayout;
        this.explainerImage = explainerImage;
        this.actionsLayout = actionsLayout;
        this.containerLayout = toolbar;
        this.toolbarTitle = toolbarTitle;
        this.versionsContainer = versionsLayout;
    }

    @Override
    public final View getRoot() {
        return this.rootLayout;
    }
}

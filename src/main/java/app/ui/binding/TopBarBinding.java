package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravovik.remotefortoshiba.R;

/**
 * Views of TopBarView: back button, title with the features arrow, the actions menu, settings,
 * ui mode, mic and the done button of edit mode.
 */
public final class TopBarBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final AppCompatImageView actionsExpandIV;
    public final AppCompatImageView actionsIconIV;
    public final ConstraintLayout actionsContainer;
    public final AppCompatImageView backButton;
    public final ConstraintLayout contentContainer;
    public final ConstraintLayout doneContainer;
    public final AppCompatImageView featuresExpandIV;
    public final ConstraintLayout headerContainer;
    public final ConstraintLayout micBtn;
    public final ConstraintLayout settingsContainer;
    public final AppCompatImageView settingsIV;
    public final ConstraintLayout titleContainer;
    public final LinearLayoutCompat titleInnerContainer;
    public final AppCompatTextView titleTV;
    public final AppCompatImageView titlesRedDotIndicator;
    public final AppCompatImageView uiModeIV;

    public TopBarBinding(ConstraintLayout root, AppCompatImageView actionsExpandIV, AppCompatImageView actionsIconIV,
            ConstraintLayout actionsContainer, AppCompatImageView backButton, ConstraintLayout contentContainer,
            ConstraintLayout doneContainer, AppCompatImageView featuresExpandIV, ConstraintLayout headerContainer,
            ConstraintLayout micBtn, ConstraintLayout settingsContainer, AppCompatImageView settingsIV,
            ConstraintLayout titleContainer, LinearLayoutCompat titleInnerContainer, AppCompatTextView titleTV,
            AppCompatImageView titlesRedDotIndicator, AppCompatImageView uiModeIV) {
        this.root = root;
        this.actionsExpandIV = actionsExpandIV;
        this.actionsIconIV = actionsIconIV;
        this.actionsContainer = actionsContainer;
        this.backButton = backButton;
        this.contentContainer = contentContainer;
        this.doneContainer = doneContainer;
        this.featuresExpandIV = featuresExpandIV;
        this.headerContainer = headerContainer;
        this.micBtn = micBtn;
        this.settingsContainer = settingsContainer;
        this.settingsIV = settingsIV;
        this.titleContainer = titleContainer;
        this.titleInnerContainer = titleInnerContainer;
        this.titleTV = titleTV;
        this.titlesRedDotIndicator = titlesRedDotIndicator;
        this.uiModeIV = uiModeIV;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.root;
    }

    /**
     * Binds the views of R.layout.top_bar_layout under rootView, which must be a ConstraintLayout.
     */
    @NonNull
    public static TopBarBinding bind(@NonNull View rootView) {
        int[] ids = {R.id.actionsExpandIV, R.id.actionsIconIV, R.id.actionsContainer, R.id.backButton,
                R.id.contentContainer, R.id.doneContainer, R.id.featuresExpandIV, R.id.headerContainer, R.id.micBtn,
                R.id.settingsContainer, R.id.settingsIV, R.id.titleContainer, R.id.titleInnerContainer, R.id.titleTV,
                R.id.titlesRedDotIndicator, R.id.uiModeIV};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(ids[i])));
            }
        }
        return new TopBarBinding((ConstraintLayout) rootView, (AppCompatImageView) views[0], (AppCompatImageView) views[1],
                (ConstraintLayout) views[2], (AppCompatImageView) views[3], (ConstraintLayout) views[4],
                (ConstraintLayout) views[5], (AppCompatImageView) views[6], (ConstraintLayout) views[7],
                (ConstraintLayout) views[8], (ConstraintLayout) views[9], (AppCompatImageView) views[10],
                (ConstraintLayout) views[11], (LinearLayoutCompat) views[12], (AppCompatTextView) views[13],
                (AppCompatImageView) views[14], (AppCompatImageView) views[15]);
    }
}

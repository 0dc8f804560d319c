/*
 * Holds the views of two screens under one set of fields: one built around a media3 PlayerView
 * with settings headers and an edit field, the other around image views and round views. Each
 * field is typed broadly enough to take both screens' widgets, so code reading a field must know
 * which constructor made the binding. getRoot returns rootLayout in both cases.
 */
package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;

import com.bravovik.remotefortoshiba.addtomodulesssss.views.InstructionalLinearLayout;
import com.bravovik.remotefortoshiba.addtomodulesssss.views.RoundView;
import com.bravovik.remotefortoshiba.viewsused.AppToolbarView;
import com.bravovik.remotefortoshiba.viewsused.IfYouNeedHelpView;
import com.bravovik.remotefortoshiba.viewsused.settings.SettingsHeader;

public final class PlayerSettingsLayoutBinding implements ViewBinding {
    public final ConstraintLayout rootLayout;
    public final ViewGroup loadingFrame;
    /**
     * Broad field types cover both constructors: progressView is a LinearLayoutCompat or a
     * ProgressBar, and playerView a PlayerView or an image view.
     */
    public final View progressView;
    public final ConstraintLayout contentLayout;
    public final ViewGroup listLayout;
    public final View playerView;
    public final View overlayFrame;
    public final ConstraintLayout headerLayout;
    public final View helpView;
    public final View tipsView;
    public final ConstraintLayout footerLayout;
    public final View settingsHeaderA;
    /** In the slideshow layout: the volume down and up images (tipsView and settingsHeaderA). */
    public View volDownIV;
    /**
     * Not final and not set by the first constructor, so both stay null for the player layout and
     * need a null check there.
     */
    public View volUpIv;
    /**
     * A SettingsHeader or a RoundView; assigning a RoundView to this ViewGroup field means
     * RoundView is a ViewGroup.
     */
    public final ViewGroup settingsHeaderB;
    /**
     * An AppCompatEditText in the first layout and an AppCompatTextView in the second; only the
     * TextView methods they share apply to both.
     */
    public final TextView inputField;
    public final ConstraintLayout bottomLayout;
    public final AppToolbarView toolbar;
    public final AppCompatTextView titleText;

    /**
     * The player layout: tipsView is an InstructionalLinearLayout and both headers are
     * SettingsHeader views.
     */
    public PlayerSettingsLayoutBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull FrameLayout loadingFrame,
            @NonNull LinearLayoutCompat progressView,
            @NonNull ConstraintLayout contentLayout,
            @NonNull LinearLayoutCompat listLayout,
            @NonNull PlayerView playerView,
            @NonNull FrameLayout overlayFrame,
            @NonNull ConstraintLayout headerLayout,
            @NonNull IfYouNeedHelpView helpView,
            @NonNull InstructionalLinearLayout tipsView,
            @NonNull ConstraintLayout footerLayout,
            @NonNull SettingsHeader settingsHeaderA,
            @NonNull SettingsHeader settingsHeaderB,
            @NonNull AppCompatEditText inputField,
            @NonNull ConstraintLayout bottomLayout,
            @NonNull AppToolbarView toolbar,
            @NonNull AppCompatTextView titleText) {
        this.rootLayout = rootLayout;
        this.loadingFrame = loadingFrame;
        this.progressView = progressView;
        this.contentLayout = contentLayout;
        this.listLayout = listLayout;
        this.playerView = playerView;
        this.overlayFrame = overlayFrame;
        this.headerLayout = headerLayout;
        this.helpView = helpView;
        this.tipsView = tipsView;
        this.footerLayout = footerLayout;
        this.settingsHeaderA = settingsHeaderA;
        this.settingsHeaderB = settingsHeaderB;
        this.inputField = inputField;
        this.bottomLayout = bottomLayout;
        this.toolbar = toolbar;
        this.titleText = titleText;
    }

    @Override
    public final View getRoot() {
        return rootLayout;
    }

    /**
     * The image layout: its parameters come in a different order from the first constructor, so
     * match them to fields by name, not by position.
     */
    public PlayerSettingsLayoutBinding(ConstraintLayout rootLayout, ConstraintLayout contentLayout, RoundView loadingFrame,
            AppCompatImageView overlayFrame, ProgressBar progressView, AppCompatTextView titleText,
            ConstraintLayout headerLayout, ConstraintLayout footerLayout, ConstraintLayout bottomLayout,
            ConstraintLayout listLayout, AppCompatImageView playerView, AppToolbarView toolbar,
            AppCompatImageView helpView, AppCompatImageView tipsView, AppCompatImageView settingsHeaderA,
            RoundView settingsHeaderB, AppCompatTextView inputField) {
        this.rootLayout = rootLayout;
        this.contentLayout = contentLayout;
        this.loadingFrame = loadingFrame;
        this.overlayFrame = overlayFrame;
        this.progressView = progressView;
        this.titleText = titleText;
        this.headerLayout = headerLayout;
        this.footerLayout = footerLayout;
        this.bottomLayout = bottomLayout;
        this.listLayout = listLayout;
        this.playerView = playerView;
        this.toolbar = toolbar;
        this.helpView = helpView;
        this.tipsView = tipsView;
        this.settingsHeaderA = settingsHeaderA;
        this.settingsHeaderB = settingsHeaderB;
        this.inputField = inputField;
        // Aliases, not copies: volDownIV and tipsView, and volUpIv and settingsHeaderA, refer to
        // the same view objects, so a change made through either name affects one view.
        this.volDownIV = tipsView;
        this.volUpIv = settingsHeaderA;
    }

}

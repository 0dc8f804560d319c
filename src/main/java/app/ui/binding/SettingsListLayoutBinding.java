/*
 * Binds the views of two layouts to one set of fields: a settings list with two RecyclerViews, a
 * progress bar, a scroll view and a nested edit-form binding, and an image layout made of
 * ConstraintLayouts, image views and two Guidelines. The constructor used decides what each field
 * holds, so the broad View, ViewGroup and Object types must be cast according to the layout.
 * getRoot returns rootLayout in both cases.
 */
package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;
import com.bravovik.remotefortoshiba.viewsused.AppToolbarView;
import com.bravovik.remotefortoshiba.viewsused.settings.SettingsHeader;

public final class SettingsListLayoutBinding implements ViewBinding {

    /**
     * List layout: itemsList and secondaryList are RecyclerViews, progressBar is a ProgressBar,
     * and settingsSection holds an EditFormBinding.
     */
    public SettingsListLayoutBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull FrameLayout loadingFrame,
            @NonNull LinearLayoutCompat settingsRow,
            @NonNull RecyclerView itemsList,
            @NonNull SettingsHeader headerView,
            @NonNull LinearLayoutCompat listRow,
            @NonNull ConstraintLayout contentLayout,
            @NonNull AppCompatTextView titleText,
            @NonNull AppCompatTextView subtitleText,
            @NonNull MaterialTextView messageText,
            @NonNull ProgressBar progressBar,
            @NonNull LinearLayoutCompat buttonRow,
            @NonNull EditFormBinding settingsSection,
            @NonNull LinearLayoutCompat sortingRow,
            @NonNull RecyclerView secondaryList,
            @NonNull AppCompatTextView hintText,
            @NonNull ConstraintLayout footerLayout,
            @NonNull LinearLayoutCompat sideRow,
            @NonNull AppCompatImageView iconView,
            @NonNull AppCompatTextView captionText,
            @NonNull ScrollView scrollView,
            @NonNull LinearLayoutCompat toolbarRow,
            @NonNull AppToolbarView toolbar,
            @NonNull AppCompatTextView counterText,
            @NonNull AppCompatTextView footnoteText
    ) {
        // Stores the views under their names; settingsSection receives the EditFormBinding object
        // itself, not its root view.
        this.rootLayout = rootLayout;
        this.loadingFrame = loadingFrame;
        this.itemsList = itemsList;
        this.headerView = headerView;
        this.contentLayout = contentLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.messageText = messageText;
        this.progressBar = progressBar;
        this.buttonRow = buttonRow;
        this.settingsSection = settingsSection;
        this.secondaryList = secondaryList;
        this.hintText = hintText;
        this.footerLayout = footerLayout;
        this.sideRow = sideRow;
        this.iconView = iconView;
        this.captionText = captionText;
        this.scrollView = scrollView;
        this.toolbarRow = toolbarRow;
        this.toolbar = toolbar;
        this.counterText = counterText;
        this.footnoteText = footnoteText;
    }

    /**
     * Image layout: many fields hold other widget kinds than their names suggest; e.g. titleText
     * and counterText are ConstraintLayouts, hintText and captionText are image views, and
     * progressBar and scrollView are Guidelines.
     */
    public SettingsListLayoutBinding(ConstraintLayout rootLayout, LinearLayoutCompat topRow, AppCompatImageView iconView,
            ConstraintLayout contentLayout, ConstraintLayout footerLayout, ConstraintLayout titleText,
            AppCompatImageView subtitleText, LinearLayoutCompat middleRow, AppCompatImageView hintText,
            AppCompatImageView captionText, ConstraintLayout counterText, AppCompatImageView footnoteText,
            ConstraintLayout loadingFrame, AppCompatImageView buttonRow, ConstraintLayout extraLayout,
            ConstraintLayout sideRow, ConstraintLayout toolbarRow, AppCompatImageView itemsList,
            ConstraintLayout secondaryList, ConstraintLayout headerView, AppCompatImageView messageText,
            Guideline progressBar, AppCompatImageView settingsSection, Guideline scrollView, ConstraintLayout toolbar) {
        this.rootLayout = rootLayout;
        this.iconView = iconView;
        this.contentLayout = contentLayout;
        this.footerLayout = footerLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.hintText = hintText;
        this.captionText = captionText;
        this.counterText = counterText;
        this.footnoteText = footnoteText;
        this.loadingFrame = loadingFrame;
        this.buttonRow = buttonRow;
        this.sideRow = sideRow;
        this.toolbarRow = toolbarRow;
        this.itemsList = itemsList;
        this.secondaryList = secondaryList;
        this.headerView = headerView;
        this.messageText = messageText;
        this.progressBar = progressBar;
        this.settingsSection = settingsSection;
        this.scrollView = scrollView;
        this.toolbar = toolbar;
    }

    /**
     * Each field's type is the common supertype of what the two constructors pass; scrollView is a
     * ScrollView in the list layout and a Guideline in the image layout.
     */
    public final View scrollView;
    public final ConstraintLayout rootLayout;
    /**
     * A RecyclerView in the list layout and an AppCompatImageView in the image layout.
     */
    public final View itemsList;
    public final ConstraintLayout contentLayout;
    public final View counterText;
    public final View titleText;
    public final View buttonRow;
    public final View footnoteText;
    public final View hintText;
    /**
     * A SettingsHeader in the list layout, which this ViewGroup type requires to be a ViewGroup,
     * and a ConstraintLayout in the image layout.
     */
    public final ViewGroup headerView;
    public final ViewGroup toolbarRow;
    public final ViewGroup sideRow;
    /**
     * A ProgressBar or a Guideline; a Guideline is not a ProgressBar, so any cast must follow the
     * constructor used.
     */
    public final View progressBar;
    public final ViewGroup loadingFrame;
    public final View captionText;
    public final View messageText;
    public ViewGroup mainContainer;
    /**
     * Both layouts store an AppCompatImageView here, so no cast is needed.
     */
    public final AppCompatImageView iconView;
    public final View subtitleText;
    public final ViewGroup toolbar;
    public final ConstraintLayout footerLayout;
    /**
     * A RecyclerView in the list layout and a ConstraintLayout in the image layout.
     */
    public final ViewGroup secondaryList;
    /**
     * Object because one layout passes an EditFormBinding and the other an image view.
     */
    public final Object settingsSection;

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

}

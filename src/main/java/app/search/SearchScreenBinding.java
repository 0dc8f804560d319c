package app.search;

import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;
import com.bravovik.remotefortoshiba.viewsused.AppToolbarView;
import com.bravovik.remotefortoshiba.viewsused.settings.SettingsHeader;

import app.ui.binding.EditFormBinding;

/**
 * Views of the search screen (layout 0x7f0d0027), in the order SearchActivityNew passes them. Some
 * views are read under two names: progressBar is loadingIndicator, iconView is refreshIV.
 */
public final class SearchScreenBinding implements ViewBinding {
    public final ConstraintLayout rootLayout;
    public final FrameLayout adsContainer;
    public final RecyclerView itemsList;
    public final SettingsHeader headerView;
    public final ConstraintLayout contentLayout;
    public final AppCompatTextView titleText;
    public final AppCompatTextView editTV;
    public final MaterialTextView helpBtn;
    public final ProgressBar progressBar;
    public final ProgressBar loadingIndicator;
    public final LinearLayoutCompat manualDeviceContainerView;
    public final EditFormBinding settingsSection;
    public final RecyclerView myDevicesRV;
    public final AppCompatTextView noDevicesFoundLabel;
    public final ConstraintLayout footerLayout;
    public final LinearLayoutCompat sideRow;
    public final AppCompatImageView iconView;
    public final AppCompatImageView refreshIV;
    public final AppCompatTextView refreshTV;
    public final ScrollView scrollView;
    public final LinearLayoutCompat toolbarRow;
    public final AppToolbarView toolbar;
    public final AppCompatTextView topTitleTV;

    public SearchScreenBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull FrameLayout adsContainer,
            @NonNull LinearLayoutCompat availableDevicesRow,
            @NonNull RecyclerView itemsList,
            @NonNull SettingsHeader headerView,
            @NonNull LinearLayoutCompat availableHeaderRow,
            @NonNull ConstraintLayout contentLayout,
            @NonNull AppCompatTextView titleText,
            @NonNull AppCompatTextView editTV,
            @NonNull MaterialTextView helpBtn,
            @NonNull ProgressBar progressBar,
            @NonNull LinearLayoutCompat manualDeviceContainerView,
            @NonNull EditFormBinding settingsSection,
            @NonNull LinearLayoutCompat myDevicesRow,
            @NonNull RecyclerView myDevicesRV,
            @NonNull AppCompatTextView noDevicesFoundLabel,
            @NonNull ConstraintLayout footerLayout,
            @NonNull LinearLayoutCompat sideRow,
            @NonNull AppCompatImageView iconView,
            @NonNull AppCompatTextView refreshTV,
            @NonNull ScrollView scrollView,
            @NonNull LinearLayoutCompat toolbarRow,
            @NonNull AppToolbarView toolbar,
            @NonNull AppCompatTextView topTitleTV,
            @NonNull AppCompatTextView footnoteText
    ) {
        this.rootLayout = rootLayout;
        this.adsContainer = adsContainer;
        this.itemsList = itemsList;
        this.headerView = headerView;
        this.contentLayout = contentLayout;
        this.titleText = titleText;
        this.editTV = editTV;
        this.helpBtn = helpBtn;
        this.progressBar = progressBar;
        this.loadingIndicator = progressBar;
        this.manualDeviceContainerView = manualDeviceContainerView;
        this.settingsSection = settingsSection;
        this.myDevicesRV = myDevicesRV;
        this.noDevicesFoundLabel = noDevicesFoundLabel;
        this.footerLayout = footerLayout;
        this.sideRow = sideRow;
        this.iconView = iconView;
        this.refreshIV = iconView;
        this.refreshTV = refreshTV;
        this.scrollView = scrollView;
        this.toolbarRow = toolbarRow;
        this.toolbar = toolbar;
        this.topTitleTV = topTitleTV;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }
}
